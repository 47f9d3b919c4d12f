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
        float[] c = new float[3];
        for (int i = 0; i < frame.length; i++) {
            int color = frame[i];
            c[0] = ((color >> 16) & 0xFF) / 255f;
            c[1] = ((color >> 8) & 0xFF) / 255f;
            c[2] = (color & 0xFF) / 255f;
            for (int k = 0; k < 3; k++) {
                c[k] = (c[k] + brightness - 0.5f) * contrast + 0.5f;
            }
            float luminance = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
            int argb = color & 0xFF000000;
            for (int k = 0; k < 3; k++) {
                float value = luminance + (c[k] - luminance) * saturation;
                value += (0.5f - value) * fade;
                argb |= Math.round(Math.max(0f, Math.min(1f, value)) * 255) << (16 - 8 * k);
            }
            frame[i] = argb;
        }
    }
}
