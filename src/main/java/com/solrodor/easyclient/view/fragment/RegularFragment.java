/*
 * Product list page with pull-to-refresh, using the same product list request and CurrentAdapter
 * rows as the home screen. The first load and each pull wait 2000 ms before calling goHttp. Its
 * callback stops the spinner, replaces data and builds a new adapter. A tap opens
 * RegularDetilActivity with the tapped product's id.
 */
package com.solrodor.easyclient.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.CurrentAdapter;
import com.solrodor.easyclient.model.entry.ProductListEntry;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.utils.AnimationUtil;
import com.solrodor.easyclient.view.activity.money.RegularDetilActivity;
import com.solrodor.easyclient.view.base.FormBaseFragment;
import com.solrodor.easyclient.widget.SwipeRefresh;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_regular)
public class RegularFragment extends FormBaseFragment implements
		SwipeRefreshLayout.OnRefreshListener {

	@ViewInject(R.id.listview)
	private ListView listview;

	@ViewInject(R.id.swipe_container)
	private SwipeRefresh swipe_container;

	private CurrentAdapter adapter;

	private List<ProductResponse> data;

	@Override
	protected void initViews() {
		swipe_container.setColorSchemeResources(R.color.main_color,
				R.color.orange3, R.color.main_color_def, R.color.blue1);
		swipe_container.setOnRefreshListener(this);
		// The spinner is set by hand since the first load is not started by a pull gesture.
		swipe_container.setRefreshing(true);
		listview.setLayoutAnimation(AnimationUtil.getListAnim());
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				goHttp();
			}
		}, 2000);
	}

	@Override
	protected void initData() {
	}

	@Event(value = R.id.listview, type = AdapterView.OnItemClickListener.class)
	private void onListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The row is read from data, which goHttp replaces along with the adapter, so the position
		// indexes the list on screen.
		openActivity(RegularDetilActivity.class, data.get(position).getProductObjId());
	}

	private void goHttp() {
		http.getProductList(new ResultCallback<ProductListEntry>() {
			@Override
			public void onResult(ProductListEntry obj, RequestResult code) {
				// The spinner is stopped before the result is checked, so it ends on failures too.
				if (swipe_container.isRefreshing()) {
					swipe_container.setRefreshing(false);
				}
				switch (code) {
				case OK:
					if (obj.getCode() == 0) {
						// The old list and adapter are both replaced on each successful load.
						data = obj.getBody().getProductList();
						if (data != null && data.size() >= 0) {
							adapter = new CurrentAdapter(getActivity(), data,
									R.layout.item_current);
							listview.setAdapter(adapter);
						}
					} else {
						showToast(obj.getMsg());
					}
					break;
				default:
					showToast(code);
					break;
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// A pull waits the same 2000 ms as the first load before requesting.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				goHttp();
			}
		}, 2000);
	}

}
