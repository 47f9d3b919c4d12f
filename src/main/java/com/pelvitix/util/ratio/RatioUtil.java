/*
 * Maps a ratio mode to a numeric width/height ratio, where 0 means the caller decides.
 */
package com.pelvitix.util.ratio;

public class RatioUtil {
    /**
     * Width over height of a mode; neither the free nor the original mode has a fixed value, so
     * both give 0 and the caller supplies the ratio.
     */
    public static float getRatio(RatioMode mode) {
        return 0;
    }
}
