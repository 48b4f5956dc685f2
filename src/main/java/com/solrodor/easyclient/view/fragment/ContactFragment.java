/*
 * Builds the customer-service screen: a list of four contact rows, a tap handler for those rows
 * and a feedback button. Tapping the first row starts a phone call. Any other row opens a
 * ContactBottomPW popup anchored to the bottom of the screen. Feedback opens DialogTuActivity for
 * a result, and an OK result shows a thank-you toast.
 */
package com.solrodor.easyclient.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.ContactAdapter;
import com.solrodor.easyclient.util.IntentUtil;
import com.solrodor.easyclient.view.activity.index.DialogTuActivity;
import com.solrodor.easyclient.view.base.FormBaseFragment;
import com.solrodor.easyclient.widget.ContactBottomPW;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 客服: the four contact rows of ContactAdapter and the feedback dialog.
 */
@ContentView(R.layout.fragment_contact)
public class ContactFragment extends FormBaseFragment {

	@ViewInject(R.id.contact_lv)
	private ListView contactLv;

	@Override
	protected void initViews() {
		List<Map<String, Object>> rows = new ArrayList<>();
		// The maps carry no data; all ContactAdapter gets from here is a count of four rows.
		for (int i = 0; i < 4; i++) {
			rows.add(new HashMap<String, Object>());
		}
		contactLv.setAdapter(new ContactAdapter(context, rows, R.layout.item_contact));
	}

	@Override
	protected void initData() {
	}

	@Event(value = R.id.contact_lv, type = AdapterView.OnItemClickListener.class)
	private void onContactClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 1 to 3 all open the same popup.
		if (position == 0) {
			IntentUtil.callPhone(context, "4000000000");
		} else {
			new ContactBottomPW(getActivity()).showAtLocation(contactLv, Gravity.BOTTOM, 0, 0);
		}
	}

	@Event(R.id.feedback_btn)
	private void feedbackClick(View v) {
		startActivityForResult(new Intent(context, DialogTuActivity.class), 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, because 1 is the only request this class starts.
		if (resultCode == Activity.RESULT_OK) {
			showToast("感谢您的反馈");
		}
	}
}
