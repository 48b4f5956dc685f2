/*
 * Shows the user's pending withdrawals as a vertical list and lets each one be cancelled. The base
 * onCreate calls initView, which sets up the toolbar and RecyclerView and then calls
 * loadWithdrawList. A cancel from any row goes to cancelWithdraw, which reloads the whole list
 * when the server returns code 0. Each request shows the shared loading dialog first, and its
 * callback dismisses it.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.util.ItemBinder;
import com.solrodor.easyclient.util.SpaceItemDecoration;
import com.solrodor.easyclient.util.TextProcessor;
import com.solrodor.easyclient.model.entry.WithdrawListEntry;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.WithdrawItemResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 提现中
 */
@ContentView(R.layout.activity_withdrawing)
public class WithdrawingActivity extends BaseActivity {

	@ViewInject(R.id.toolbar) private Toolbar toolbar;
	@ViewInject(R.id.title_tv) private TextView titleView;
	@ViewInject(R.id.recycler_view) private RecyclerView recyclerView;

	/**
	 * Rebuilt on every successful load rather than updated in place, so each reload replaces every
	 * row.
	 */
	private CommonAdapter adapter;

	@Event(R.id.back_iv)
	private void backClick(View view) {
		finish();
	}

	/**
	 * Any result other than OK only shows a toast. An OK response with a non-zero code or a
	 * negative count leaves the current adapter and rows as they were.
	 */
	final void loadWithdrawList() {
		this.showLoading(null);

		http.getWithdrawList(new ResultCallback<WithdrawListEntry>() {
			@Override
			public void onResult(WithdrawListEntry entry, RequestResult result) {
				dismissProgressDialog();

				switch (result) {
					case OK:
						if(entry.getCode() == 0 && entry.getBody().getCount() >= 0) {
							adapter = new CommonAdapter<WithdrawItemResponse>(context, R.layout.item_withdrawing, entry.getBody().getItems()) {
								@Override
								public void convert(ViewHolder holder, WithdrawItemResponse res) {
									// The row's TextProcessor carries the cancel action: text the
									// row passes to onInput is used as the serial number to
									// cancel.
									ItemBinder.bindWithdrawItem(WithdrawingActivity.this.context, holder, res, new TextProcessor() {
										@Override
										public void onInput(String text) {
											cancelWithdraw(text);
										}

										@Override
										public String process(String text) {
											return null;
										}
									});
								}
							};

							recyclerView.setAdapter(adapter);
						}

						break;

					default:
						showToast(result);
						break;
				}
			}
		});
	}

	/**
	 * BaseActivity.ResponseCallback dismisses the loading dialog and handles results other than OK
	 * before onSuccess runs. The server message is toasted whether or not the cancel succeeded.
	 */
	private void cancelWithdraw(String serialNumber) {
		this.showLoading(null);

		http.cancelWithdraw(serialNumber, new ResponseCallback<ResponseBase>() {
			@Override
			public void onSuccess(ResponseBase res) {
				if(res.getCode() == 0) {
					// The reload shows the loading dialog again and replaces the adapter with
					// fresh rows.
					loadWithdrawList();
				}

				showToast(res.getMsg());
			}
		});
	}

	@Event(value = R.id.withdraw_record_tv)
	private void goRecordClick(View view) {
		// openActivity keys extras by position, so the 2 arrives in RecordActivity under the extra
		// name "0".
		openActivity(RecordActivity.class, 2);
	}

	@Override
	protected void initView() {
		titleView.setText("提现中");

		setSupportActionBar(toolbar);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addItemDecoration(new SpaceItemDecoration(24,true));

		// Runs last, so the RecyclerView already has its layout manager and decoration when the
		// adapter arrives.
		loadWithdrawList();
	}

	@Override
	protected void initData() {

	}

}
