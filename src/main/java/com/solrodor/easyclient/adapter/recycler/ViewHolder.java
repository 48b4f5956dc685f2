/*
 * Holder for one RecyclerView item that caches child views by id and exposes chainable setters for
 * filling them. get either inflates a new item view and stores the holder in its tag, or recovers
 * the holder from a recycled view's tag. getView(int) looks each child up once and reuses it, and
 * every setter goes through that lookup and returns this so calls can be chained.
 */
package com.solrodor.easyclient.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views keyed by view id, filled lazily by getView(int).
     */
    private SparseArray<View> views;
    private int position;
    private View itemView;
    private Context context;
    private int layoutId;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.position = position;
        this.views = new SparseArray<>();
        // Storing the holder in the tag is what lets get recover it from a non-null convertView.
        this.itemView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot false lets parent supply layout params while leaving attachment to the
            // RecyclerView.
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(context, itemView, parent, position);
            holder.layoutId = layoutId;
        } else {
            // Assumes convertView was produced by this class; any other tag type throws
            // ClassCastException.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public View getView() {
        return this.itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, so a failed lookup is repeated on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The unchecked cast is only checked where the caller assigns the result, so asking for
        // the wrong view type throws ClassCastException in the caller, such as a setter.
        return (T) view;
    }

    public ViewHolder setImageResource(int viewId, int resource) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resource);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE also removes the view from layout, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        Checkable checkable = getView(viewId);
        checkable.setChecked(checked);
        return this;
    }

    /**
     * Takes a resolved color value; setTextColorRes takes a color resource id instead.
     */
    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView textView = getView(viewId);
        textView.setTextColor(textColor);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView textView = getView(viewId);
        // The resource id is resolved against the holder's context at call time.
        textView.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

}
