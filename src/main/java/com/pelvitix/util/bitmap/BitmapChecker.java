/*
 * Tells whether a bitmap can still be used; the other bitmap helpers call it before they scale,
 * cut or recycle one.
 */
package com.pelvitix.util.bitmap;

import android.graphics.Bitmap;

public class BitmapChecker {
    /**
     * A bitmap can be drawn when it exists and has not been recycled.
     */
    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * This is the exact negation of isValid, so null and recycled bitmaps both count as invalid.
     */
    public static boolean isInvalid(Bitmap bitmap) {
        return !isValid(bitmap);
    }
}
