/*
 * Reads the screen size and the system bar heights from the current resources.
 */
package com.pelvitix.util.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in dp, except the status and navigation bars', which are in px.
 */
public class ScreenUtil {
    public static int getMinSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing pixels by density gives dp, truncated: 1080x1920 px at density 3 gives 360 as
        // the minimum and 640 as the maximum.
        return (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);
    }

    public static int getMaxSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Unlike the min and max sizes, this value follows the current orientation.
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    // A system dimension in px, or 0 where the system has none.
    private static int getSystemDimen(Context context, String name) {
        // Looks the dimension up by name among the platform's resources; getIdentifier returns 0
        // when there is no such dimension.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
