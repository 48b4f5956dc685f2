/*
 * Loads the first page of holdings for the product type given in the arguments, once, from
 * initData. It hands the list to BaseRegularListFragment.showAssets, which draws it into this
 * fragment's recycler view. Any non-zero code only shows the server's message in a toast.
 */
package com.solrodor.easyclient.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.InterestingFixedAssetListEntryV2;
import com.solrodor.easyclient.view.base.FormBaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Earning holdings of one product type, from the arguments "type" (product type) and "name"
 * (product name, also the tab title).
 */
@ContentView(R.layout.fragment_regular_list)
public class AnotherRegularListFragment extends FormBaseFragment {

	@ViewInject(R.id.recycler_view)
	private RecyclerView recyclerView;

	private int productType;

	@Override
	protected void initData() {
		// The arguments must be set; a missing "type" reads as 0.
		productType = getArguments().getInt("type");
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		loadAssets();
	}

	@Override
	protected void initViews() {

	}

	private void loadAssets() {
		// Only page 1 is requested, and nothing here loads further pages.
		http.getInterestingFixedsssetList(productType, 1, new FragmentResponseCallback<InterestingFixedAssetListEntryV2>() {
			@Override
			public void onSuccess(InterestingFixedAssetListEntryV2 response) {
				if (response.getCode() == 0) {
					BaseRegularListFragment.showAssets(AnotherRegularListFragment.this, recyclerView,
							response.getBody().getFixedAssetsList());
				} else {
					showToast(response.getMsg());
				}
			}
		});
	}
}
