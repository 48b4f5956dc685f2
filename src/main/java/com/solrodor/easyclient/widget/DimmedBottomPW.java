package com.solrodor.easyclient.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solrodor.easyclient.R;

/**
 * The bottom popup of RedeemBottomPW and ShareBottomPW, set up the way ContactBottomPW is: it dims
 * the activity window from construction until it is dismissed, and a touch released above its
 * pop_layout panel closes it.
 */
abstract class DimmedBottomPW extends PopupWindow {
    protected final Activity context;
    protected final View menuView;

    DimmedBottomPW(final Activity context, int layoutId) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = inflater.inflate(layoutId, null);
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and a background drawable set, the back key and touches outside can close the
        // popup.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // The window is dimmed when the popup is built and undimmed only in the dismiss listener.
        // Build it just before showing it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);

        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch released above the panel closes the popup.
                int top = menuView.findViewById(R.id.pop_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < top) {
                    dismiss();
                }
                // Returning true consumes every touch on menuView, including taps inside the panel
                // that no child handles.
                return true;
            }
        });

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Opacity goes back to 1 however the popup closes: a button, a touch above the
                // panel, back, or an outside touch.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }
}
