/*
 * Makes centre-cropped thumbnails through the platform ThumbnailUtils, and returns null instead of
 * failing for a null or recycled source.
 */
package com.pelvitix.util.bitmap;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public class ThumbnailUtil {
    /**
     * A new bitmap of the given size, cut from the middle of the source; the source is kept.
     */
    public static Bitmap createThumbnail(Bitmap source, int width, int height) {
        if (BitmapChecker.isInvalid(source)) return null;
        return ThumbnailUtils.extractThumbnail(source, width, height);
    }
}
