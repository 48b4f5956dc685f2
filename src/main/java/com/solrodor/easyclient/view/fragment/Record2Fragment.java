/*
 * Sets the inherited record type filter to the single value 2.
 */
package com.solrodor.easyclient.view.fragment;

public class Record2Fragment extends BaseRecordFragment {

	@Override
	protected void setType() {
		type = new int[] { 2 };
	}
}
