package com.pelvitix.filter.core;

/**
 * A filter works on a frame of ARGB pixels in place. Rows run bottom-up, as in a GL frame buffer.
 * This base filter leaves the frame as it is.
 */
public class BaseFilter {
    protected float intensity = 1.0f;

    /**
     * How much of the effect shows, from 0 (none) to 1 (all).
     */
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void filter(int[] frame, int width, int height) {
    }

    public void destroy() {
    }
}
