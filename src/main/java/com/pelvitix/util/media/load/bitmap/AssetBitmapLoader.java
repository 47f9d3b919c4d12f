/*
 * Decodes bitmaps from the app's assets and turns every failure into null, so callers need only
 * check the result.
 */
package com.pelvitix.util.media.load.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class AssetBitmapLoader {
    /**
     * Decodes an image from the app's assets; null when it is missing or unreadable.
     */
    public static Bitmap load(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
