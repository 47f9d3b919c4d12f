/*
 * Maps a 0–100 percent linearly onto a value range for each adjustment; for example,
 * brightness(50) gives 0.4*50/100-0.2 = 0.0.
 */
package com.pelvitix.filter;

public class PercentMapper {
    public static float mapRange(int percent, float minValue, float maxValue) {
        // Values outside 0–100 extrapolate past the range, since nothing clamps them.
        return (maxValue - minValue) * percent / 100 + minValue;
    }

    public static float brightness(int percent) {
        return mapRange(percent, -0.2f, 0.2f);
    }

    public static float contrast(int percent) {
        // Below 50 the range is narrower: 25 gives 0.9, while 50 gives 0.8*50/100+0.6 = 1.0.
        if (percent < 50)
            return mapRange(percent, 0.8f, 1.2f);
        else
            return mapRange(percent, 0.6f, 1.4f);
    }

    public static float saturation(int percent) {
        return mapRange(percent, 0.0f, 0.7f);
    }

    public static float scale(int percent) {
        return mapRange(percent, 0.0f, 2.0f);
    }
}
