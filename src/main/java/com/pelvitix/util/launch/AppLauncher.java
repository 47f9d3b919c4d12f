/*
 * Starts other apps' activities, turning a missing app into its store page and reporting failure
 * as a boolean rather than an exception.
 */
package com.pelvitix.util.launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppLauncher {
    /**
     * Starts the app's activity; when the app is not installed, its store page opens instead, in the
     * store app or else in a browser.
     */
    public static void launch(Context context, String appPackage, String activityName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(appPackage, activityName);
        // Each fallback runs only if the previous start found no handler; the last attempt's
        // result is ignored, so with neither a store app nor a browser nothing happens.
        if (!start(context, intent)
                && !start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)))) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }

    /**
     * Returns false when no installed app takes the intent.
     */
    public static boolean start(Context context, Intent intent) {
        try {
            // startActivity throws ActivityNotFoundException when nothing handles the intent;
            // other exceptions pass through to the caller.
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
