/*
 * Base of every filter, and a pass-through when used as it is. Subclasses override filter to
 * change the frame in place. unpack and pack move between packed ARGB ints and four floats from 0
 * to 1, so filters can work on float channels.
 */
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

    /**
     * The channels of an ARGB colour as red, green, blue and alpha from 0 to 1.
     */
    protected static void unpack(int color, float[] out) {
        out[0] = ((color >> 16) & 0xFF) / 255f;
        out[1] = ((color >> 8) & 0xFF) / 255f;
        out[2] = (color & 0xFF) / 255f;
        // The unsigned shift keeps alpha from being sign-extended: 0xFF000000 >>> 24 is 255, where
        // >> would give -1.
        out[3] = (color >>> 24) / 255f;
    }

    protected static int pack(float[] color) {
        return channel(color[3]) << 24 | channel(color[0]) << 16 | channel(color[1]) << 8 | channel(color[2]);
    }

    private static int channel(float value) {
        // Clamps to 0..1 before scaling, so out-of-range results from the blends are cut here: 1.2
        // gives 255, -0.1 gives 0, and 0.5 rounds 127.5 up to 128.
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255);
    }
}
