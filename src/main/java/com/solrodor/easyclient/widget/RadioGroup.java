/*
 * A LinearLayout that keeps a single selection across RadioButtons nested at any depth. Each child
 * subtree is walked once, when it is added. Every button found gets the shared listener, and a
 * button already checked at that moment becomes the selection. select unchecks the previous button
 * under the updating flag, so its listener does not re-enter; it then records the new button and
 * reports its id.
 */
package com.solrodor.easyclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Stands in for the missing multi-row radio group: a vertical LinearLayout whose RadioButtons may
 * sit inside nested rows. Every RadioButton found in an added subtree joins the group, and checking
 * one unchecks the one checked before.
 */
public class RadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * The one button currently checked, or null before any check. Only select changes it.
     */
    private RadioButton checkedButton;
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener buttonListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored, including the one select makes itself, so only a newly checked
            // button moves the selection.
            if (updating || !isChecked) {
                return;
            }
            select((RadioButton) buttonView);
        }
    };

    public RadioGroup(Context context) {
        super(context);
        // Vertical by default, unlike a plain LinearLayout.
        setOrientation(VERTICAL);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows stack vertically unless the layout says otherwise.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The other addView overloads lead here, so children from inflation and children added in
        // code both join the group.
        super.addView(child, index, params);
        join(child);
    }

    private void join(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(buttonListener);
            // If several buttons start out checked, each one unchecks the one before it, so the
            // last one in tree order stays checked.
            if (button.isChecked()) {
                select(button);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                join(group.getChildAt(i));
            }
        }
    }

    private void select(RadioButton button) {
        // Checking the current button again does nothing, so the listener fires only on a real
        // change.
        if (checkedButton == button) {
            return;
        }
        if (checkedButton != null) {
            updating = true;
            checkedButton.setChecked(false);
            updating = false;
        }
        checkedButton = button;
        // Reports button.getId(), which is View.NO_ID for a button that has no id.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, button.getId());
        }
    }
}
