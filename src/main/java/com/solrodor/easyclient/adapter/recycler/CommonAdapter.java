/*
 * Generic RecyclerView adapter that inflates one layout for every item and hands each bound item
 * to the subclass's convert. RecyclerView calls onCreateViewHolder, which goes through
 * createHolder to inflate a ViewHolder and attach click and long-click handlers once per holder.
 * onBindViewHolder goes through bindViewHolder to record the position and then call convert. The
 * data list and the single OnItemClickListener are shared by all holders, and each handler looks
 * up its item by the holder's current adapter position when the click happens.
 */
package com.solrodor.easyclient.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The list passed to the constructor is kept by reference, not copied, so it must be non-null
     * and every change to it needs the matching notify call for positions to stay correct.
     */
    protected List<T> data;
    protected int layoutId;
    private OnItemClickListener listener;

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.data = data;
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    public ViewHolder createHolder(final ViewGroup group, int viewType) {
        // A null convertView makes ViewHolder.get always inflate a fresh view; -1 is only the
        // initial position until bindViewHolder stores the real one.
        final ViewHolder holder = ViewHolder.get(context, null, group, layoutId, -1);
        bindClickListeners(group, holder, viewType);
        return holder;
    }

    protected void bindClickListeners(final ViewGroup group, final ViewHolder holder, int viewType) {
        if (isEnabled(viewType)) {
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnItemClickListener also takes effect for
                    // holders that already exist.
                    if (listener != null) {
                        int position = getPosition(holder);
                        // NO_POSITION is returned when the item was removed or the data changed
                        // and no layout pass has run yet; indexing data with it would throw, so
                        // the click is dropped.
                        if (position == RecyclerView.NO_POSITION) return;
                        listener.onItemClick(group, v, data.get(position), position);
                    }
                }
            });

            holder.getView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        int position = getPosition(holder);
                        // A stale holder reports the long press as not handled.
                        if (position == RecyclerView.NO_POSITION) return false;
                        return listener.onItemLongClick(group, v, data.get(position), position);
                    }
                    return false;
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.setPosition(position);
        convert(holder, data.get(position));
    }

    public abstract void convert(ViewHolder holder, T item);

    /**
     * Override to return false for view types that should get no click or long-click handlers; the
     * default enables them for every type.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from createHolder; a holder of another class throws
        // ClassCastException here.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

}
