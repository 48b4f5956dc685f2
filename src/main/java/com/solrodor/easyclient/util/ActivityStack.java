/*
 * Keeps a process-wide list of activities in the order they were registered, so callers can finish
 * the newest ones, all but the first, or all of them before killing the process. Entries are added
 * and removed only through addActivity and removeActivity; the finish methods leave the list
 * unchanged.
 */
package com.solrodor.easyclient.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityStack {
    /**
     * Shared static list; index 0 is the earliest added entry still present.
     */
    private static List<Activity> activities=new ArrayList<Activity>();

    public static void exitApp() {
        for (Activity activity:activities) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void finishTop(int num) {
        // Reversing puts the newest entries first so they can be finished by index; the second
        // reverse restores the order. A num above the list size throws IndexOutOfBoundsException.
        Collections.reverse(activities);
        for (int i=0;i<num;i++) {
            activities.get(i).finish();
        }
        Collections.reverse(activities);
    }

    public static void addActivity(Activity activity) {
        if(!activities.contains(activity))
            activities.add(activity);
    }

    public static Activity getActivity(int i) {
        return activities.get(i);
    }

    public static void finishAllExceptFirst() {
        for (int i =0; i< activities.size() ; i++) {
            if (i != 0) {
                activities.get(i).finish();
            }
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static int getActivityCount() {
        if (activities != null)
            return activities.size();
        return 0;
    }
}
