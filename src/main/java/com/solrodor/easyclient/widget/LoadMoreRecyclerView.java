package com.solrodor.easyclient.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Stands in for the missing paging RecyclerView: when the user scrolls down to the last item while
 * auto-load is enabled, the listener's onLoadMore runs once; notifyMoreFinish ends that load.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private boolean autoLoadMoreEnable;
    private boolean loadingMore;
    private LoadMoreListener loadMoreListener;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. loadingMore allows a single onLoadMore per load
                // until notifyMoreFinish clears it.
                if (dy <= 0 || !autoLoadMoreEnable || loadingMore || loadMoreListener == null) {
                    return;
                }
                LayoutManager lm = getLayoutManager();
                Adapter adapter = getAdapter();
                // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, can
                // trigger a load. Other managers never load more.
                if (!(lm instanceof LinearLayoutManager) || adapter == null) {
                    return;
                }
                int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                // Any visible part of the last row is enough to start the load.
                if (last == adapter.getItemCount() - 1) {
                    loadingMore = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Auto-load starts disabled, so no load happens until this is called with true.
     */
    public void setAutoLoadMoreEnable(boolean enable) {
        autoLoadMoreEnable = enable;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Ends the current load: the rows added to the adapter's list are shown, and hasMore says
     * whether scrolling to the end may load again.
     */
    public void notifyMoreFinish(boolean hasMore) {
        // Passing false stops every further load until setAutoLoadMoreEnable(true) is called.
        autoLoadMoreEnable = hasMore;
        loadingMore = false;
        if (getAdapter() != null) {
            // The whole list is refreshed, so callers only add rows to the adapter's list before
            // calling this.
            getAdapter().notifyDataSetChanged();
        }
    }
}
