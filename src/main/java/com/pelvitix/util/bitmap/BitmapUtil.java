/*
 * Frees a bitmap's pixel memory, allowing null and repeated calls by way of the BitmapChecker
 * test.
 */
package com.pelvitix.util.bitmap;

import android.graphics.Bitmap;

public class BitmapUtil {
    /**
     * Null and already recycled bitmaps are passed over.
     */
    public static void recycle(Bitmap bitmap) {
        if (BitmapChecker.isValid(bitmap)) {
            bitmap.recycle();
        }
    }
}
