/*
 * Static guide page that inflates fragment_guide2 through the xUtils ContentView annotation and
 * does no setup or loading of its own.
 */
package com.solrodor.easyclient.view.fragment;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.view.base.FormBaseFragment;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_guide2)
public class GuideFragment2 extends FormBaseFragment {

	public GuideFragment2() {
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

}
