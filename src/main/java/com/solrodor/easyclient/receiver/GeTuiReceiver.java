package com.solrodor.easyclient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.igexin.sdk.PushConsts;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.response.AddLilvGeTuiResponse;
import com.solrodor.easyclient.model.response.GetTuiMessage;
import com.solrodor.easyclient.model.response.NoticeGeTuiResponse;
import com.solrodor.easyclient.model.response.RedGeTuiResponse;
import com.solrodor.easyclient.util.NoticeNotifier;
import com.solrodor.easyclient.util.WelcomeNotifier;

/**
 * Receives what the push service delivers. A message payload is a GetTuiMessage whose Data holds,
 * by Type, a notice (1), a red packet (2) or an interest coupon (3). Notices become notifications;
 * red packets and coupons are stored until the My tab shows them.
 */
public class GeTuiReceiver extends BroadcastReceiver {

    /**
     * One Gson parses both the outer message and, a second time, its Data string into the class
     * for that Type.
     */
    private Gson gson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only GET_MSG_DATA is handled; every other action the push service broadcasts is ignored.
        switch (bundle.getInt("action")) {
            case PushConsts.GET_MSG_DATA:
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // The payload bytes are turned into text with the platform default charset
                    // before parsing.
                    handleMessage(context, gson.fromJson(new String(payload), GetTuiMessage.class));
                }
                break;
        }
    }

    private void handleMessage(Context context, GetTuiMessage message) {
        // Types other than 1, 2 and 3 are dropped without a trace.
        switch (message.getType()) {
            case 1:
                NoticeGeTuiResponse notice = gson.fromJson(message.getData(), NoticeGeTuiResponse.class);
                // A notice meant for logged-in users goes through the start screens when no one is
                // logged in.
                if (message.isLogin() && (App.settings.getToken() == null || !App.settings.getToken().is_really())) {
                    new WelcomeNotifier(context, notice).show();
                } else {
                    new NoticeNotifier(context, notice).show();
                }
                break;
            case 2:
                // Only stored here; nothing is shown until a screen reads the stored list.
                App.settings.addRedPackage(gson.fromJson(message.getData(), RedGeTuiResponse.class));
                break;
            case 3:
                // MainActivity.onResume shows these in one dialog and then clears them.
                App.settings.addAddLilv(gson.fromJson(message.getData(), AddLilvGeTuiResponse.class));
                break;
        }
    }
}
