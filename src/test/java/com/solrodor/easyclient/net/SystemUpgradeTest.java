/*
 * Starts AppConfig-pointed StubServer that reports a system upgrade, then launches AnswerActivity.
 * The test expects a dialog holding R.id.iv that is showing and cannot be cancelled.
 */
package com.solrodor.easyclient.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.view.activity.index.AnswerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SystemUpgradeTest {

    @Test
    public void aReplyOfSystemUpgradingShowsADialogThatCannotBeClosed() throws Exception {
        StubServer server = new StubServer(0);
        server.start();
        // Unlike TestServer.start, this setup leaves any stored secret key as it was.
        server.setSystemUpgrading("系统升级中");
        AppConfig.apiBaseUrl = server.getBaseUrl();
        try {
            Robolectric.buildActivity(AnswerActivity.class).setup();
            // Polls up to 500 times with a 20 ms sleep, about ten seconds plus looper time, until
            // the latest dialog holds R.id.iv; other dialogs shown along the way keep the loop
            // running.
            for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog() == null
                    || ShadowDialog.getLatestDialog().findViewById(R.id.iv) == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog.findViewById(R.id.iv));
            assertTrue(dialog.isShowing());
            assertFalse(shadowOf(dialog).isCancelable());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running into
            // later tests.
            server.stop();
        }
    }
}
