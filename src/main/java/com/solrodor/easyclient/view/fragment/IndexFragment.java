/*
 * Home screen that lists products and shows a cumulative amount from the server, with
 * pull-to-refresh. Loading is two independent requests, goHttp for the product list and
 * getHomeInformation for the amount. They fire together after a 2000 ms delay on first show and on
 * each pull, and immediately on resume when a valid token exists. The list callback always ends
 * the refresh spinner and rebuilds the adapter from the new list; item clicks open ProductActivity
 * with the tapped product's id. Two info rows log analytics events and open in-app web pages.
 */
package com.solrodor.easyclient.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.CurrentAdapter;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.entry.ProductListEntry;
import com.solrodor.easyclient.model.entry.SystemInformationEntry;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.utils.AnimationUtil;
import com.solrodor.easyclient.view.activity.money.ProductActivity;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.base.FormBaseFragment;
import com.solrodor.easyclient.widget.MyListView;
import com.solrodor.easyclient.widget.SwipeRefresh;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 *
 * @ClassName IndexFragment
 * @Description 首页
 */
@ContentView(R.layout.fragment_index)
public class IndexFragment extends FormBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	@ViewInject(R.id.listview)
	private MyListView listview;

	@ViewInject(R.id.swipe_container)
	private SwipeRefresh swipe_container;

	@ViewInject(R.id.totalamount_tv)
	private TextView totalamount_tv;// 累计出借金额

	@ViewInject(R.id.totalamount_ll)
	private LinearLayout totalamount_ll;// 累计出借金额

	private CurrentAdapter adapter;

	private List<ProductResponse> data;

	@Override
	protected void initViews() {
		swipe_container.setColorSchemeResources(R.color.main_color,
				R.color.orange3, R.color.main_color_def, R.color.green2);
		swipe_container.setOnRefreshListener(this);
		// The spinner is shown by hand because the first load is started from code, not by a pull
		// gesture.
		swipe_container.setRefreshing(true);
		listview.setLayoutAnimation(AnimationUtil.getListAnim());
		// A new Handler binds to the calling thread's looper, so the delayed requests start on the
		// UI thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				goHttp();
				getHomeInformation();
			}
		}, 2000);
	}

	@Override
	protected void initData() {
	}

	private void goHttp() {
		http.getProductList(new ResultCallback<ProductListEntry>() {
			@Override
			public void onResult(ProductListEntry obj, RequestResult code) {
				// The spinner is stopped before the result is examined, so it also stops on
				// network errors and nonzero codes.
				if (swipe_container.isRefreshing()) {
					swipe_container.setRefreshing(false);
				}
				switch (code) {
				case OK:
					if (obj.getCode() == 0) {
						data = obj.getBody().getProductList();
						if (data != null && data.size() >= 0) {
							// A fresh adapter is built on every load rather than updating the old
							// one, so the list always matches the latest response.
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

	@Event({ R.id.safe_ll1, R.id.safe_ll2 })
	private void safeClick(View v) {
		switch (v.getId()) {
		case R.id.safe_ll1:// 资金安全
			MobclickAgent.onEvent(context, "HomeSafety");
			openActivity(Html5Activity.class, "国资保障",
					"https://www.client-site.example/h5_native/companyInfo.html",
					200);
			break;
		case R.id.safe_ll2:// 有问必答
			MobclickAgent.onEvent(context, "HomeFaq");
			openActivity(Html5Activity.class, "有问必答",
					"https://www.client-site.example/h5_native/faq.html");
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				goHttp();
				getHomeInformation();
			}
		}, 2000);
	}

	@Event(value = R.id.listview, type = AdapterView.OnItemClickListener.class)
	private void onListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		MobclickAgent.onEvent(context, "FixedAsset");
		// The adapter resolves the row, so the id comes from the same list the view is showing.
		openActivity(ProductActivity.class, adapter.getItem(position).getProductObjId());
	}

	private void getHomeInformation() {
		http.homeInformation(new FragmentResponseCallback<SystemInformationEntry>() {

			@Override
			public void onSuccess(SystemInformationEntry obj) {
				// Only a zero code fills and shows the amount row; any other result leaves its
				// text and visibility unchanged.
				if (obj.getCode() == 0) {
					totalamount_tv.setText(obj.getBody().getAmount());
					totalamount_ll.setVisibility(View.VISIBLE);

				}
			}
		});

	}

	@Override
	public void onResume() {
		// With a valid token both requests rerun at once on every resume, in addition to the
		// delayed load started in initViews.
		if (App.settings.getToken() != null
				&& App.settings.getToken().is_really()) {
			goHttp();
			getHomeInformation();
		}
		super.onResume();
	}

}
