/*
 * Shows the installed version and offers an update when the server reports a newer one. initView
 * writes back any stored UpdateAppModel with ignore set to true, shows the installed version name
 * and calls checkUpdate. A successful reply is kept in latestVersion, and updateLayout is shown
 * only when the reply's version number is greater than the installed version code. The update
 * button then opens the update dialog, forced or optional depending on how the forced version
 * compares with the installed code.
 */
package com.solrodor.easyclient.view.activity.more;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.entry.VersionEntry;
import com.solrodor.easyclient.model.response.UpdateAppModel;
import com.solrodor.easyclient.model.response.VersionResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.AppUtils;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.version_tv)
    private TextView versionTv;
    @ViewInject(R.id.update_ll)
    private LinearLayout updateLayout;

    /**
     * Filled only by a successful checkUpdate reply with code 0. Until then it is null.
     */
    private VersionResponse latestVersion;

    @Event(value = R.id.back_btn)
    private void backClick(View v) {
        finish();
    }

    @Event(value = R.id.update_btn)
    private void updateClick(View v) {
        // Both strings must parse as integers, or Integer.parseInt throws NumberFormatException.
        // Example: forced version "12" with installed code 12 opens the forced dialog; with
        // installed code 13 it opens the optional one.
        if (Integer.parseInt(latestVersion.getForcedVersion()) >= AppUtils.getVersionCode(context)) {
            DialogHelper.showUpdateAppDialog(context, latestVersion, true);
        } else {
            DialogHelper.showUpdateAppDialog(context, latestVersion, false);
        }
    }

    private void checkUpdate() {
        http.updateApp(new ResultCallback<VersionEntry>() {
            @Override
            public void onResult(VersionEntry entry, RequestResult result) {
                // Only OK with code 0 is handled. Every other result or code is dropped silently
                // and the update row stays hidden.
                switch (result) {
                    case OK:
                        if (entry.getCode() == 0) {
                            latestVersion = entry.getBody();
                            // The comparison is strictly greater, so a server version equal to the
                            // installed code keeps the row hidden.
                            if (Integer.parseInt(entry.getBody().getVersion()) > AppUtils.getVersionCode(context)) {
                                VISIBLE(updateLayout);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        titleTv.setText("关于示例金融");

        if (App.settings.getUpdateApp() != null) {
            UpdateAppModel model = App.settings.getUpdateApp();
            // Sets ignore to true and stores the record back. Nothing happens when no record is
            // stored.
            model.setIgnore(true);
            App.settings.setUpdateApp(model);
        }

        versionTv.setText("示例金融 V" + AppUtils.getVersionName(this));

        checkUpdate();
    }

    @Override
    protected void initData() {

    }
}
