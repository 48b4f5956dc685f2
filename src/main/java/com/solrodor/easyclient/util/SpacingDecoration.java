/*
 * Adds spacing on the left, right and bottom of every RecyclerView item and leaves the top unset.
 */
package com.solrodor.easyclient.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration{
    private int spacing;
    public SpacingDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours side by side get 2 times spacing between them, so 8 gives 8 at the edges and
        // 16 between items.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
    }
}
