/*
 * Sets the inherited record type filter to 3, 11, 12 and 13.
 */
package com.solrodor.easyclient.view.fragment;

public class Record5Fragment extends BaseRecordFragment {
	@Override
	protected void setType() {
		type = new int[] { 3, 11, 12, 13 };
	}
}
