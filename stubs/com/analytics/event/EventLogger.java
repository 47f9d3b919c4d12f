/* Stand-in for the analytics SDK's EventLogger (not available here): events and activity pauses, resumes and exits go to logcat. */
package com.analytics.event;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EventLogger {
    private static final String TAG = "EventLogger";

    public static void log(Context context, String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onExit(Activity activity) {
        Log.i(TAG, "onExit " + activity.getClass().getSimpleName());
    }
}
