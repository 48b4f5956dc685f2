package com.solrodor.easyclient.adapter.recycler;

/**
 * Stands in for the missing multi-type support of the recycler adapter: maps an item to its view
 * type, and a view type to its row layout.
 */
public interface MultiItemTypeSupport<T> {

    /**
     * Must give a layout for every value that getItemViewType returns.
     */
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
