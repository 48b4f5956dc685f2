/*
 * Sets the inherited list state to 1 and logs an IsFinishTab analytics event on each resume.
 */
package com.solrodor.easyclient.view.fragment;

import com.umeng.analytics.MobclickAgent;

public class RegularList3Fragment extends BaseRegularListFragment {
	
	@Override
	protected void setState() {
		state = 1;
	}
	
	@Override
	public void onResume() {
		MobclickAgent.onEvent(context, "IsFinishTab");
		super.onResume();
	}

}
