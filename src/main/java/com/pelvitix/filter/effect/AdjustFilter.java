/*
 * A per-pixel colour adjustment with four fixed settings, applied to every pixel in one pass over
 * the frame.
 */
package com.pelvitix.filter.effect;

import com.pelvitix.filter.core.BaseFilter;

/**
 * Brightness (added), contrast and saturation (factors about mid grey and the pixel's luminance)
 * and fade (the share of mid grey mixed in). At 0, 1, 1 and 0 the frame stays as it is.
 */
public class AdjustFilter extends BaseFilter {
    private final float brightness;
    private final float contrast;
    private final float saturation;
    private final float fade;

    public AdjustFilter(float brightness, float contrast, float saturation, float fade) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.fade = fade;
    }

    @Override
    public void filter(int[] frame, int width, int height) {
        float[] c = new float[4];
        // Walks the whole array by its length; width and height are not used.
        for (int i = 0; i < frame.length; i++) {
            unpack(frame[i], c);
            for (int k = 0; k < 3; k++) {
                // Brightness is added first, then contrast scales about 0.5: brightness 0.1 and
                // contrast 1.2 take a channel of 0.5 to (0.1) * 1.2 + 0.5 = 0.62.
                c[k] = (c[k] + brightness - 0.5f) * contrast + 0.5f;
            }
            // Taken from the already adjusted channels, so saturation works on the brightened and
            // contrasted colour.
            float luminance = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
            for (int k = 0; k < 3; k++) {
                c[k] = luminance + (c[k] - luminance) * saturation;
                // Fade 0.5 moves a channel halfway to grey, so 0.9 becomes 0.7; nothing is clamped
                // until pack, and alpha is never touched.
                c[k] += (0.5f - c[k]) * fade;
            }
            frame[i] = pack(c);
        }
    }
}
