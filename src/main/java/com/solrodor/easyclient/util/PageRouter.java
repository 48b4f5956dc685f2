/*
 * Maps numeric page codes "101" to "108" to destinations. navigate acts inside MainActivity,
 * switching tabs or starting activities, while createRouteIntent returns an equivalent Intent for
 * launching from outside, such as a notification. Tab codes map as 101 to tab 0, 107 to 1, 102 to
 * 2 and 108 to 3; 103 to 106 open their own activities.
 */
package com.solrodor.easyclient.util;

import android.content.Context;
import android.content.Intent;

import com.solrodor.easyclient.view.activity.MainActivity;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.activity.my.BindCardActivity;
import com.solrodor.easyclient.view.activity.my.InviteActivity;
import com.solrodor.easyclient.view.activity.my.NewGiftActivity;
import com.solrodor.easyclient.view.activity.my.RechargeActivity;

public class PageRouter {
	/**
	 * A null pageCode does nothing, and a null targetType throws when unboxed. An unknown code
	 * with type 0 does nothing. Type 1 treats pageCode as the web page address with an empty title
	 * and extra "2" set to 500; other types do nothing.
	 */
	public static void navigate(MainActivity context, String pageCode, Integer targetType) {
		if (pageCode != null) {
			if (targetType == 0) {
				if (pageCode.equals("101")) {
					context.switchTab(0);
				} else if (pageCode.equals("102")) {
					context.switchTab(2);
				} else if (pageCode.equals("103")) {
					context.startActivity(new Intent(context, NewGiftActivity.class));
				} else if (pageCode.equals("104")) {
					context.startActivity(new Intent(context, BindCardActivity.class));
				} else if (pageCode.equals("105")) {
					context.startActivity(new Intent(context, InviteActivity.class));
				} else if (pageCode.equals("106")) {
					context.startActivity(new Intent(context, RechargeActivity.class));
				} else if (pageCode.equals("107")) {
					context.switchTab(1);
				} else if (pageCode.equals("108")) {
					context.switchTab(3);
				}
			} else if (targetType == 1) {
				Intent intent = new Intent(context, Html5Activity.class);
				intent.putExtra("0", "");
				intent.putExtra("1", pageCode);
				intent.putExtra("2", 500);
				context.startActivity(intent);
			}
		}
	}

    /**
     * Tab codes pass their tab index in extra "0" so MainActivity can open that tab. For example,
     * "108" gives MainActivity with extra 0=3. An unknown code returns null, and a null pageCode
     * throws.
     */
    public static Intent createRouteIntent(Context context, String pageCode) {
        Intent intent = null;
        if (pageCode.equals("101")) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("0", 0);
        } else if (pageCode.equals("102")) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("0", 2);
        } else if (pageCode.equals("103")) {
            intent = new Intent(context, NewGiftActivity.class);
        } else if (pageCode.equals("104")) {
            intent = new Intent(context, BindCardActivity.class);
        } else if (pageCode.equals("105")) {
            intent = new Intent(context, InviteActivity.class);
        } else if (pageCode.equals("106")) {
            intent = new Intent(context, RechargeActivity.class);
        } else if (pageCode.equals("107")) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("0", 1);
        } else if (pageCode.equals("108")) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("0", 3);
        }
        return intent;
    }
}
