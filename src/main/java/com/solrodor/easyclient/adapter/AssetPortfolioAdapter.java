/*
 * Shows each ProjectDataExtResponse as a list row that displays only its project name. The base
 * CommonAdapter receives the context, data list and row layout id, and hands each item with its
 * ItemViewHolder to convert.
 */
package com.solrodor.easyclient.adapter;

import android.content.Context;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter2.ItemViewHolder;
import com.solrodor.easyclient.adapter2.CommonAdapter;
import com.solrodor.easyclient.model.response.ProjectDataExtResponse;

import java.util.List;

public class AssetPortfolioAdapter extends CommonAdapter<ProjectDataExtResponse> {
    public AssetPortfolioAdapter(Context context, List<ProjectDataExtResponse> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder helper, ProjectDataExtResponse item) {
        helper.setText(R.id.name_tv,item.getProjectName());
    }
}
