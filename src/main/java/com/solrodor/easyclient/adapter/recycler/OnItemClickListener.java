/*
 * Callbacks for taps and long presses on an adapter item; onItemLongClick returns whether the long
 * press was consumed.
 */
package com.solrodor.easyclient.adapter.recycler;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
