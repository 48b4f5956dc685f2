package com.solrodor.easyclient.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Stands in for the missing full-height layout manager for a RecyclerView inside a ScrollView.
 * LinearLayoutManager auto-measures: under the ScrollView's unbounded height it lays out every
 * item, so the list takes its full height.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Only a constructor. The behaviour above is plain vertical LinearLayoutManager.
     */
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
