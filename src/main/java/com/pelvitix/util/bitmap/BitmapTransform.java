/*
 * Shrinks bitmaps so that their longer side fits a limit, keeping the aspect ratio and recycling
 * the larger original so only the result stays in memory.
 */
package com.pelvitix.util.bitmap;

import android.graphics.Bitmap;

public class BitmapTransform {
    /**
     * The largest side a GL texture is sure to take.
     */
    private static final int MAX_TEXTURE_SIZE = 2048;

    /**
     * Scales a bitmap larger than a texture down to fit one, recycling the original; null stays null.
     */
    public static Bitmap transformToMaxTexture(Bitmap bitmap) {
        if (BitmapChecker.isInvalid(bitmap)) return null;
        return scaleDown(bitmap, MAX_TEXTURE_SIZE);
    }

    /**
     * The bitmap scaled so that neither side exceeds maxSize; a larger original is recycled.
     */
    public static Bitmap scaleDown(Bitmap bitmap, int maxSize) {
        // Precondition: bitmap is non-null and not recycled; transformToMaxTexture checks this,
        // but direct callers must check it themselves.
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= maxSize) return bitmap;
        // Example: 4000x3000 with maxSize 2048 gives scale 0.512 and a 2048x1536 result.
        float scale = (float) maxSize / side;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        // Recycling when createScaledBitmap hands back the same object would destroy the result,
        // hence the identity check; callers must drop their reference to the input.
        if (scaled != bitmap) BitmapUtil.recycle(bitmap);
        return scaled;
    }
}
