/*
 * Reads and writes strings in a named private preferences file.
 */
package com.pelvitix.util.prefs;

import android.content.Context;

public class PrefsUtil {
    /**
     * Null when the key was never written.
     */
    public static String getString(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String name, String key, String value) {
        // apply writes to disk in the background but updates memory at once, so a getString that
        // follows already sees the value.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
