package com.solrodor.easyclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * Stands in for the missing ScrollView that hosts a RecyclerView: a vertical drag past the touch
 * slop is taken by this view, so the page scrolls as one instead of the inner list.
 */
public class RecycleScrollview extends ScrollView {

    private final int touchSlop;
    private float downY;

    public RecycleScrollview(Context context) {
        this(context, null);
    }

    public RecycleScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor passes through this one, so touchSlop is set in every case.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecycleScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is screen-relative, so the distance stays correct while this view scrolls.
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical distance counts. Once this returns true, the inner view receives
                // ACTION_CANCEL and the rest of the gesture scrolls this view.
                if (Math.abs(e.getRawY() - downY) > touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
