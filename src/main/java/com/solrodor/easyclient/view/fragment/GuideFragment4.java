/*
 * Guide page inflated from fragment_guide4 whose goclient button opens MainActivity and then
 * finishes the host activity, so pressing back does not return to the guide.
 */
package com.solrodor.easyclient.view.fragment;

import android.view.View;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.view.activity.MainActivity;
import com.solrodor.easyclient.view.base.FormBaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.fragment_guide4)
public class GuideFragment4 extends FormBaseFragment {

	public GuideFragment4() {
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

	@Event(R.id.goclient)
	private void goClientClick(View v) {
		openActivity(MainActivity.class);
		getActivity().finish();
	}

}
