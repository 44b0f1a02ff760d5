/*
 * Keeps launch statistics in a private shared-preferences file named apprater: a launch counter,
 * the first-launch time in epoch milliseconds, and a dontshowagain flag that this class only
 * reads. Each call also caches the app name and package name in static fields.
 */
package com.veltefen.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltefen.dailystatus.R;

public class AppRater {

    private static String appName = "";
    private static String packageName = "";

    /**
     * Counts this launch and stores the date of the first launch.
     */
    public static void recordLaunch(Context context) {
        appName = context.getString(R.string.app_name);
        packageName = context.getPackageName();

        final SharedPreferences prefs = context.getSharedPreferences("apprater",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);

        Long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Once the flag is set, the new count is still saved but the first-launch date is no
        // longer written.
        if (prefs.getBoolean("dontshowagain", false)) {
            editor.commit();
            return;
        }

        // A stored 0 means no first launch is recorded yet, so the current time is written only
        // once.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", dateFirstLaunch);
        }

        editor.commit();
    }

}
