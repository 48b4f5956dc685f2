/*
 * Caches the child views of one list row and offers chainable setters for them, for use with
 * BaseAdapter's convertView recycling. get inflates a new row and stores the holder in the row's
 * tag, or takes the holder back from a recycled row and updates its position. getView(int) finds
 * each child once and keeps it for later setters.
 */
package com.solrodor.easyclient.adapter2;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {

    private final SparseArray<View> views;
    private int position;
    private Context context;
    private View root;


    /**
     * Private, so holders are made only through get.
     */
    private ItemViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        root = LayoutInflater.from(context).inflate(layoutId, parent, false);
        root.setTag(this);
        this.context=context;
    }

    public static ItemViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder(context, parent, layoutId, position);
        } else {
            // A convertView not made by this class throws ClassCastException here.
            holder = (ItemViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public View getView() {
        return root;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Unlike the recycler ViewHolder's setTextColor, this takes a color resource id and resolves
     * it through the context.
     */
    public ItemViewHolder setTextColor(int viewId, int textColorRes) {
        TextView textView = getView(viewId);
        textView.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    public ItemViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ItemViewHolder setImageResource(int viewId, int resource) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resource);
        return this;
    }

    /**
     * Takes a drawable resource id for the view's background.
     */
    public ItemViewHolder setTextBackground(int viewId, int drawableRes) {
        // Works on any view, not only text views.
        View view = getView(viewId);
        view.setBackgroundResource(drawableRes);
        return this;
    }

    /**
     * The position passed to the last get call for this row.
     */
    public int getPosition() {
        return position;
    }

}
