package com.solrodor.easyclient.adapter.recycler;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stands in for the missing multi-layout recycler adapter: a CommonAdapter whose rows take their
 * view type and layout from a MultiItemTypeSupport instead of one fixed layout.
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {

    protected MultiItemTypeSupport<T> multiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, List<T> data, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // -1 because there is no single layout; each row's layout comes from multiItemTypeSupport
        // by view type.
        super(context, -1, data);
        this.multiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return multiItemTypeSupport.getItemViewType(position, data.get(position));
    }

    @Override
    public ViewHolder createHolder(ViewGroup group, int viewType) {
        // getLayoutId must have a layout for every type that getItemViewType can return.
        ViewHolder holder = ViewHolder.get(context, null, group, multiItemTypeSupport.getLayoutId(viewType), -1);
        bindClickListeners(group, holder, viewType);
        return holder;
    }
}
