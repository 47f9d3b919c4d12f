/*
 * A fixed-size off-screen target. getBitmap has the renderer set by setRenderer draw a frame at
 * that size and wraps the result in a bitmap. setRenderer must come first, and destroy drops the
 * renderer, so a new one is needed before the next getBitmap.
 */
package com.pelvitix.filter.rotation;

import android.graphics.Bitmap;

import com.pelvitix.filter.render.FilterRenderer;

/**
 * An off-screen frame of a fixed size. Reading it back gives its rows as glReadPixels does, bottom
 * row first.
 */
public class GlRenderTarget {
    private final int width;
    private final int height;
    private FilterRenderer renderer;

    public GlRenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(FilterRenderer renderer) {
        this.renderer = renderer;
    }

    public Bitmap getBitmap() {
        // Draws again on every call; nothing is cached.
        int[] frame = renderer.drawFrame(width, height);
        // The frame goes in unchanged, so the bitmap's first row is the frame's bottom row, which
        // without a vertical flip is the image's last row.
        return Bitmap.createBitmap(frame, width, height, Bitmap.Config.ARGB_8888);
    }

    public void destroy() {
        renderer = null;
    }
}
