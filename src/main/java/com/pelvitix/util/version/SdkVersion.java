/*
 * Compares the running platform level with a given one; isAbove is exactly the negation of
 * isAtMost.
 */
package com.pelvitix.util.version;

import android.os.Build;

public class SdkVersion {
    public static boolean isAtMost(int version) {
        return Build.VERSION.SDK_INT <= version;
    }

    public static boolean isAbove(int version) {
        return Build.VERSION.SDK_INT > version;
    }
}
