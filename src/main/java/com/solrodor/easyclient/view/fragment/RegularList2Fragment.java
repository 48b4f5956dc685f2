/*
 * Sets the inherited list state to 99 and logs a CanRedeemTab analytics event on each resume.
 */
package com.solrodor.easyclient.view.fragment;

import com.umeng.analytics.MobclickAgent;

public class RegularList2Fragment extends BaseRegularListFragment {

	@Override
	protected void setState() {
		state = 99;
	}

	@Override
	public void onResume() {
		MobclickAgent.onEvent(context, "CanRedeemTab");
		super.onResume();
	}

}
