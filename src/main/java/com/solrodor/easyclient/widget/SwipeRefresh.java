package com.solrodor.easyclient.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Stands in for the missing pull-to-refresh widget; callers use only the SwipeRefreshLayout API.
 */
public class SwipeRefresh extends SwipeRefreshLayout {

    /**
     * Both constructors are kept so the view can be built from code and also inflated from layout
     * XML.
     */
    public SwipeRefresh(Context context) {
        super(context);
    }

    public SwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
