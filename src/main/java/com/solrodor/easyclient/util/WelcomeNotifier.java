/*
 * Posts a notification for a push notice whose tap always opens the welcome screen. It uses a
 * random id in 0..9999 and wakes the screen before posting.
 */
package com.solrodor.easyclient.util;

import android.content.Context;
import android.content.Intent;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.response.NoticeGeTuiResponse;
import com.solrodor.easyclient.view.activity.WelcomeActivity;

import java.util.Random;

public class WelcomeNotifier {
	private int iconRes = R.mipmap.icon;
	private Context context;
	private Intent intent;
	private NotificationHelper notifier;
	private NoticeGeTuiResponse notice;
	private Random random = new Random();

	public WelcomeNotifier(Context context, NoticeGeTuiResponse notice) {
		this.context = context;
		this.notice = notice;
		notifier = new NotificationHelper(this.context, random.nextInt(10000));
	}

	public void show() {
		notifier.acquireWakeLock(context);
		intent = new Intent(context, WelcomeActivity.class);
		// The notice title serves as both ticker and content title, and getTitle() must be
		// non-null.
		notifier.show(intent, iconRes, notice.getTitle(), notice.getTitle().toString(), notice.getContent());
	}
}
