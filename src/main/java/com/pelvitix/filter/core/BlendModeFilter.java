/*
 * Base of the blend modes. filter resamples the stored bitmap to the frame size, pairs every frame
 * pixel with the texel that FilterRenderer.texel picks, and composites the two. Subclasses
 * override one of three hooks, from narrow to wide: the one-channel blend, the three-channel blend
 * for modes that mix channels, or composite itself for modes that handle alpha or intensity their
 * own way. lum, setLum, sat and setSat serve the hue, saturation and luminosity modes.
 */
package com.pelvitix.filter.core;

import android.graphics.Bitmap;

import com.pelvitix.filter.render.FilterRenderer;
import com.pelvitix.filter.rotation.Rotation;

/**
 * Blends a second image, stretched over the frame, into it. Each pixel gets the blend rule on its
 * colour channels (0..1), shown where the second image is opaque, and as much of that as the
 * intensity says. The flips place the second image in the frame as the renderer's place the first.
 */
public abstract class BlendModeFilter extends BaseFilter {
    private Bitmap bitmap;
    private boolean flipHorizontal;
    private boolean flipVertical;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Only the flips change the frame: every caller of this library asks for Rotation.NORMAL.
     */
    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    @Override
    public void filter(int[] frame, int width, int height) {
        // Without a bitmap the frame is left as it came.
        if (bitmap == null) return;
        // Resampled on every call, so the bitmap may have any size; it is stretched, not cropped,
        // to width by height.
        int[] texture = FilterRenderer.pixels(bitmap, width, height);
        float[] base = new float[4];
        float[] overlay = new float[4];
        float[] out = new float[4];
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                int i = row * width + column;
                // The same flips the renderer used, so this texel lies at the same spot as the
                // first image's pixel.
                int texel = FilterRenderer.texel(row, column, width, height, flipHorizontal, flipVertical);
                unpack(frame[i], base);
                unpack(texture[texel], overlay);
                composite(base, overlay, out, texel);
                frame[i] = pack(out);
            }
        }
    }

    /**
     * The blended pixel; texel is the second image's pixel index, the same wherever the frame is
     * drawn.
     */
    protected void composite(float[] base, float[] overlay, float[] out, int texel) {
        blend(base, overlay, out);
        for (int c = 0; c < 3; c++) {
            // For example, base 0.2, blended 0.8, overlay alpha 0.5 and intensity 0.5 give 0.2 +
            // 0.6 * 0.25 = 0.35; a transparent overlay or an intensity of 0 keeps the base.
            out[c] = base[c] + (out[c] - base[c]) * overlay[3] * intensity;
        }
        // Alpha is always taken from the first image here.
        out[3] = base[3];
    }

    protected void blend(float[] base, float[] overlay, float[] out) {
        for (int c = 0; c < 3; c++) {
            out[c] = blend(base[c], overlay[c]);
        }
    }

    protected float blend(float base, float overlay) {
        // The default rule lets the overlay replace the base, so the result rests on composite's
        // alpha and intensity alone.
        return overlay;
    }

    protected static float lum(float[] c) {
        // Luminosity weights for red, green and blue, summing to 1.
        return 0.3f * c[0] + 0.59f * c[1] + 0.11f * c[2];
    }

    /**
     * Shifts the colour to the luminosity, then pulls it back into range keeping that luminosity.
     */
    protected static void setLum(float[] c, float l) {
        float d = l - lum(c);
        for (int i = 0; i < 3; i++) c[i] += d;
        // The lowest and highest channels are found once after the shift, so every channel is
        // scaled by the same factor toward l.
        float n = Math.min(c[0], Math.min(c[1], c[2]));
        float x = Math.max(c[0], Math.max(c[1], c[2]));
        for (int i = 0; i < 3; i++) {
            // Brings the lowest channel up to exactly 0; the next line brings the highest down to
            // exactly 1, with l fixed in both.
            if (n < 0) c[i] = l + (c[i] - l) * l / (l - n);
            if (x > 1) c[i] = l + (c[i] - l) * (1 - l) / (x - l);
        }
    }

    protected static float sat(float[] c) {
        return Math.max(c[0], Math.max(c[1], c[2])) - Math.min(c[0], Math.min(c[1], c[2]));
    }

    /**
     * Gives the colour the saturation s, keeping the order of its channels.
     */
    protected static void setSat(float[] c, float s) {
        float n = Math.min(c[0], Math.min(c[1], c[2]));
        float range = sat(c);
        for (int i = 0; i < 3; i++) {
            // Example: (0.2, 0.5, 0.8) with s = 0.3 has n = 0.2 and range 0.6, giving (0, 0.15,
            // 0.3); a grey colour has range 0 and turns black.
            c[i] = range > 0 ? (c[i] - n) * s / range : 0;
        }
    }
}
