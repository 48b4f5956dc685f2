/*
 * Calls showSetLockDialog twice on a plain AppCompatActivity. Confirming must start LockActivity
 * with extra "0" set to "1" and close the dialog. Cancelling must store "1" as the lock setting.
 */
package com.solrodor.easyclient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.view.activity.my.LockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void setLockDialogOpensTheGestureScreenOrRemembersTheRefusal() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        DialogHelper.showSetLockDialog(activity);
        // Read again after each show, because the second call creates a new dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_bt).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("0"));
        // Confirming both starts the next screen and dismisses the dialog.
        assertFalse(dialog.isShowing());

        DialogHelper.showSetLockDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_bt).performClick();
        // The refusal is kept in App.settings, which is shared across the app, so later code
        // reading getLock sees "1".
        assertEquals("1", App.settings.getLock());
    }
}
