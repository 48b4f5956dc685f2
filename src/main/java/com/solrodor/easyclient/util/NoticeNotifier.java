/*
 * Turns one push notice into a status bar notification with a random id in 0..9999. It wakes the
 * screen first, then picks the tap target from the notice's target type. Type "0" routes by page
 * code, type "1" opens the web page activity, and anything else opens the welcome screen.
 */
package com.solrodor.easyclient.util;

import android.content.Context;
import android.content.Intent;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.response.NoticeGeTuiResponse;
import com.solrodor.easyclient.view.activity.WelcomeActivity;
import com.solrodor.easyclient.view.activity.more.Html5Activity;

import java.util.Random;

public class NoticeNotifier {
	private int iconRes = R.mipmap.icon;
	private Context context;
	private Intent intent;
	private NotificationHelper notifier;
	private NoticeGeTuiResponse notice;
	private Random random = new Random();

	public NoticeNotifier(Context context, NoticeGeTuiResponse notice) {
		this.context = context;
		this.notice = notice;
		notifier = new NotificationHelper(this.context, random.nextInt(10000));
	}

	public void show() {
		notifier.acquireWakeLock(context);
		// getTargetType() must be non-null because equals is called on it.
		if (notice.getTargetType().equals("0")) {
			// An unknown page code yields a null intent here, and opens the welcome screen instead.
			intent = PageRouter.createRouteIntent(context, notice.getTargetPage());
			if (intent == null) {
				intent = new Intent(context, WelcomeActivity.class);
			}
		} else if (notice.getTargetType().equals("1")) {
			intent = new Intent(context, Html5Activity.class);
			// Html5Activity reads extra "0" as the title and extra "1" as the page address taken
			// from getTargetPage().
			intent.putExtra("0", notice.getTitle());
			intent.putExtra("1", notice.getTargetPage());
		} else {
			intent = new Intent(context, WelcomeActivity.class);
		}
		// The title serves as both ticker and content title.
		notifier.show(intent, iconRes, notice.getTitle(), notice.getTitle().toString(), notice.getContent());
	}
}
