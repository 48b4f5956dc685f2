/*
 * Sets the inherited record type filter to 5, 6, 7 and 14.
 */
package com.solrodor.easyclient.view.fragment;

public class Record4Fragment extends BaseRecordFragment {
	@Override
	protected void setType() {
		type = new int[] { 5, 6, 7, 14 };
	}
}
