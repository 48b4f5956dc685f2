/*
 * Adds space pixels around each RecyclerView item: a bottom offset on every item, left and right
 * offsets unless skipSide, and a top offset only on the first item when includeTop, so
 * neighbouring items are one space apart.
 */
package com.solrodor.easyclient.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean skipSide = false;
    private boolean includeTop = true;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public SpaceItemDecoration(int space, boolean skipSide) {
        this.space = space;
        this.skipSide = skipSide;
    }

    public SpaceItemDecoration(int space, boolean skipSide, boolean includeTop) {
        this.space = space;
        this.skipSide = skipSide;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!skipSide) {
            outRect.left = space;
            outRect.right = space;
        }
        outRect.bottom = space;

        // Only position 0 gets a top offset, since every other item's top gap comes from the
        // bottom offset of the item above.
        if (parent.getChildPosition(view) == 0 && includeTop) {
            outRect.top = space;
        }
    }
}
