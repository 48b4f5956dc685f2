/*
 * Shows the user's fixed-asset holdings for one state in a RecyclerView. initData reads the state
 * and attaches a vertical linear layout manager, then requests the list from the server. On code 0
 * the static showAssets builds the adapter and click handling; on any other code the server
 * message is toasted. showAssets takes the host fragment as a parameter, so it needs no instance
 * of this class.
 */
package com.solrodor.easyclient.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.OnItemClickListener;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.model.entry.FixedAssetListEntryV3;
import com.solrodor.easyclient.model.response.FixedAssetListOutputV3;
import com.solrodor.easyclient.util.ItemBinder;
import com.solrodor.easyclient.view.activity.money.BoughtRuleDescActivity;
import com.solrodor.easyclient.view.activity.money.NewBoughtRuleDesc2Activity;
import com.solrodor.easyclient.view.activity.money.NewBoughtRuleDescActivity;
import com.solrodor.easyclient.view.base.FormBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的投资列表 for one holding state, from the int argument "state" (0 earning, 1 settled); the old
 * subclasses set it in setState instead. A row opens the holding detail of its product category.
 */
@ContentView(R.layout.fragment_regular_list)
public class BaseRegularListFragment extends FormBaseFragment {

	@ViewInject(R.id.recycler_view)
	private RecyclerView recyclerView;

	/**
	 * Sent with the list request, so setState must fill it before loadAssets runs.
	 */
	protected int state;

	/**
	 * Subclasses may override this to set state themselves. This version needs an arguments
	 * bundle: getArguments() returns null when none was set, and the call would then throw.
	 */
	protected void setState() {
		state = getArguments().getInt("state");
	}

	@Override
	protected void initData() {
		// Order matters: the state must be set before the request reads it, and the layout manager
		// must be attached before showAssets sets the adapter, or the RecyclerView lays out
		// nothing.
		setState();
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		loadAssets();
	}

	@Override
	protected void initViews() {

	}

	private void loadAssets() {
		http.getFixedassetsListV3(state, 1, new FragmentResponseCallback<FixedAssetListEntryV3>() {
			@Override
			public void onSuccess(FixedAssetListEntryV3 response) {
				// Only code 0 fills the list. Any other code shows the server's msg and leaves the
				// list as it was, which is empty on first load.
				if (response.getCode() == 0) {
					showAssets(BaseRegularListFragment.this, recyclerView, response.getBody());
				} else {
					showToast(response.getMsg());
				}
			}
		});
	}

	/**
	 * Lists the holdings with ItemBinder.bindFixedAssetList, one "no data" row (layout type -1)
	 * when there are none; categories 2, 3 and 4 open their detail screens with the asset id, as
	 * in the redeem calendar.
	 */
	static void showAssets(final FormBaseFragment fragment, RecyclerView recyclerView, List<FixedAssetListOutputV3> list) {
		// A new list is built instead of adding to the one passed in, so a caller's empty list is
		// left untouched. An empty or null body always gives an adapter of size 1.
		if (list == null || list.size() == 0) {
			list = new ArrayList<>();
			FixedAssetListOutputV3 empty = new FixedAssetListOutputV3();
			empty.setLayoutType(-1);
			list.add(empty);
		}
		CommonAdapter adapter = new CommonAdapter<FixedAssetListOutputV3>(fragment.getContext(), R.layout.item_fixed_asset, list) {
			@Override
			public void convert(ViewHolder holder, FixedAssetListOutputV3 item) {
				ItemBinder.bindFixedAssetList(context, holder, item);
			}
		};
		adapter.setOnItemClickListener(new OnItemClickListener<FixedAssetListOutputV3>() {
			@Override
			public void onItemClick(ViewGroup parent, View view, FixedAssetListOutputV3 o, int position) {
				// The placeholder row has no asset behind it, so a tap on it does nothing.
				if (o.getLayoutType() == -1) {
					return;
				}
				// A category other than 2, 3 or 4 matches no branch, so the tap is ignored.
				if (o.getProductCategory() == 2) {
					fragment.openActivity(BoughtRuleDescActivity.class, o.getFixedAssetId());
				} else if (o.getProductCategory() == 4) {
					fragment.openActivity(NewBoughtRuleDesc2Activity.class, o.getFixedAssetId());
				} else if (o.getProductCategory() == 3) {
					fragment.openActivity(NewBoughtRuleDescActivity.class, o.getFixedAssetId());
				}
			}

			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, FixedAssetListOutputV3 o, int position) {
				// Returning false leaves long presses unconsumed.
				return false;
			}
		});
		recyclerView.setAdapter(adapter);
	}
}
