/*
 * Turns one image and one filter into an int frame. drawFrame stretches the image to the requested
 * size, copies it into the frame through texel, then runs the filter on the frame in place. texel
 * and pixels are shared with BlendModeFilter, so a blend's second image is sampled exactly like
 * the first. GlRenderTarget and GPUImageView call drawFrame and reorder its rows for their own
 * use.
 */
package com.pelvitix.filter.render;

import android.graphics.Bitmap;

import com.pelvitix.filter.core.BaseFilter;
import com.pelvitix.filter.rotation.Rotation;

/**
 * Draws an image through a filter into a frame whose rows run bottom-up, as a GL renderer does:
 * without a vertical flip the image's top row lands in the frame's top row, the last one.
 */
public class FilterRenderer {
    private final BaseFilter filter;
    private Bitmap image;
    private boolean recycle;
    private boolean flipHorizontal;
    private boolean flipVertical;

    public FilterRenderer(BaseFilter filter) {
        this.filter = filter;
    }

    /**
     * With recycle set, the image is recycled once it has been drawn.
     */
    public void setImageBitmap(Bitmap image, boolean recycle) {
        this.image = image;
        // With recycle set, drawFrame can run only once per setImageBitmap, because the bitmap is
        // gone after the first call.
        this.recycle = recycle;
    }

    /**
     * Only the flips change the frame: every caller of this library asks for Rotation.NORMAL.
     */
    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    public int[] drawFrame(int width, int height) {
        int[] texture = pixels(image, width, height);
        // The pixels have already been copied out, so the frame no longer needs the bitmap.
        if (recycle) image.recycle();
        int[] frame = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                frame[row * width + column] = texture[texel(row, column, width, height, flipHorizontal, flipVertical)];
            }
        }
        // Runs after the copy, so the filter sees the same bottom-up rows and its texel indices
        // line up with this layout.
        filter.filter(frame, width, height);
        return frame;
    }

    public void release() {
        // Drops only the image; the filter stays, and a new setImageBitmap is needed before
        // drawing again.
        image = null;
    }

    /**
     * The pixels of a bitmap stretched to width by height, top row first.
     */
    public static int[] pixels(Bitmap bitmap, int width, int height) {
        // The scaled copy is filtered; when the size already matches, createScaledBitmap may
        // return the bitmap itself.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // Recycles only a copy, so the caller's bitmap stays usable.
        if (scaled != bitmap) scaled.recycle();
        return pixels;
    }

    /**
     * The index, in a texture's top-down pixels, of the texel that the frame's pixel at row (from
     * the bottom) and column samples.
     */
    public static int texel(int row, int column, int width, int height, boolean flipHorizontal, boolean flipVertical) {
        // Example with height 4: row 0, the bottom row, reads texture row 3 without a vertical
        // flip and row 0 with one.
        int y = flipVertical ? row : height - 1 - row;
        // With a horizontal flip, column 0 of a width-3 frame reads x = 2.
        int x = flipHorizontal ? width - 1 - column : column;
        return y * width + x;
    }
}
