/*
 * Sets the inherited record type filter to the values 1 and 18.
 */
package com.solrodor.easyclient.view.fragment;

public class Record3Fragment extends BaseRecordFragment {

	@Override
	protected void setType() {
		type = new int[] { 1, 18 };
	}

}
