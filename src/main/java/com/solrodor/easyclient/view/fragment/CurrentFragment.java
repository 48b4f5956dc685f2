/*
 * Fragment that inflates fragment_current through the xUtils ContentView annotation and adds no
 * view setup or loading of its own.
 */
package com.solrodor.easyclient.view.fragment;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.view.base.FormBaseFragment;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_current)
public class CurrentFragment extends FormBaseFragment {

	public CurrentFragment() {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

}
