/*
 * Loads a picture from a Uri with its longer side bounded, in two decodes: the first reads only
 * the size, the second decodes with subsampling, and BitmapTransform trims the rest.
 */
package com.pelvitix.util.media.load.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.pelvitix.util.bitmap.BitmapTransform;

import java.io.InputStream;

public class ImageLoader {
    /**
     * Decodes the image at the Uri so that neither side exceeds maxSize; null when it can't be read.
     */
    public static Bitmap loadFromUri(Context context, Uri uri, int maxSize) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, no pixels are made, only outWidth and outHeight; a
            // failed read leaves them at -1, so side is not positive and the method returns null.
            decode(context, uri, options);
            int side = Math.max(options.outWidth, options.outHeight);
            if (side <= 0) return null;

            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (side / (options.inSampleSize * 2) >= maxSize) options.inSampleSize *= 2;
            Bitmap bitmap = decode(context, uri, options);
            return bitmap == null ? null : BitmapTransform.scaleDown(bitmap, maxSize);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws Exception {
        // The stream is reopened for each decode because the bounds pass has already consumed it.
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
