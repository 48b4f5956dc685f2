/*
 * Sets the inherited list state to 0 and logs an InterestBearingTab analytics event on each
 * resume.
 */
package com.solrodor.easyclient.view.fragment;

import com.umeng.analytics.MobclickAgent;

public class RegularList1Fragment extends BaseRegularListFragment {
	

	@Override
	protected void setState() {
		state = 0;
	}

	@Override
	public void onResume() {
		MobclickAgent.onEvent(context, "InterestBearingTab");
		super.onResume();
	}
}
