/*
 * BaseAdapter for ListView-style widgets that shows each element of a list with a single layout.
 * getView asks ItemViewHolder for a holder, reusing convertView when the widget passes one back,
 * then lets the subclass's convert fill it with the item at that position.
 */
package com.solrodor.easyclient.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrodor.easyclient.application.App;

import java.util.List;

import org.xutils.image.ImageOptions;

public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final int layoutId;
    protected List<T> data;
    protected LayoutInflater inflater;
    protected Context mContext;
    private ImageOptions imageOptions;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutId = layoutId;
        this.imageOptions = App.imageOptions;
    }

    private ItemViewHolder getHolder(int position, View convertView, ViewGroup parent) {
        return ItemViewHolder.get(mContext, convertView, parent, layoutId, position);
    }

    @Override
    public int getCount() {
        // The list is held by reference, so it must be non-null and changes need
        // notifyDataSetChanged.
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = getHolder(position, convertView, parent);
        convert(holder, getItem(position));
        return holder.getView();
    }

    public abstract void convert(ItemViewHolder holder, T item);


}
