/*
 * Loads the first page of trades for the types in type, once, from initData, and binds every row
 * through ItemBinder.bindTrade. When the list is empty, a single placeholder row is put in its
 * place. A non-zero code only shows the message in a toast.
 */
package com.solrodor.easyclient.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.model.entry.TradeListEntry;
import com.solrodor.easyclient.model.response.TradeResponse;
import com.solrodor.easyclient.util.ItemBinder;
import com.solrodor.easyclient.view.base.FormBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 交易记录列表: the trade types come from the int[] argument "type" (null for all types); the old
 * subclasses set them in setType instead.
 */
@ContentView(R.layout.fragment_record)
public class BaseRecordFragment extends FormBaseFragment {

	@ViewInject(R.id.recycler_view)
	private RecyclerView recyclerView;

	protected int[] type;

	/**
	 * This hook runs first in initData, before the request that reads type, and subclasses
	 * override it to set fixed types. getIntArray gives null when the argument is absent.
	 */
	protected void setType() {
		type = getArguments().getIntArray("type");
	}

	@Override
	protected void initData() {
		setType();
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		loadTrades();
	}

	@Override
	protected void initViews() {

	}

	private void loadTrades() {
		// Only page 1 is requested.
		http.getTradeList(type, 1, new FragmentResponseCallback<TradeListEntry>() {
			@Override
			public void onSuccess(TradeListEntry response) {
				if (response.getCode() == 0) {
					List<TradeResponse> list = response.getBody().getTradeList();
					// An empty list shows one row with layout type -1, the "no data" row.
					if (list == null || list.size() == 0) {
						list = new ArrayList<>();
						TradeResponse empty = new TradeResponse();
						empty.setLayoutType(-1);
						list.add(empty);
					}
					// The placeholder row goes through the same adapter, layout and binder as real
					// rows.
					recyclerView.setAdapter(new CommonAdapter<TradeResponse>(context, R.layout.item_record, list) {
						@Override
						public void convert(ViewHolder holder, TradeResponse item) {
							ItemBinder.bindTrade(context, holder, item);
						}
					});
				} else {
					showToast(response.getMsg());
				}
			}
		});
	}
}
