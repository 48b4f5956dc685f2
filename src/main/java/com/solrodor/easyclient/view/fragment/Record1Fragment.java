/*
 * Leaves the inherited record type filter null for BaseRecordFragment.
 */
package com.solrodor.easyclient.view.fragment;

public class Record1Fragment extends BaseRecordFragment {
	
	@Override
	protected void setType() {
		type = null;
	}
	
}
