/*
 * Hands out palette colours in turn from one counter shared by every caller in the process.
 */
package com.pelvitix.util.color;

public class ColorUtils {
    private static final int[] COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA,
            0xFF00ACC1, 0xFFD81B60, 0xFF6D4C41, 0xFF3949AB, 0xFF7CB342};
    private static int next = 0;

    /**
     * Each call gives the next colour of a fixed palette, so neighbouring items differ.
     */
    public static int getColor() {
        // The modulo wraps the index, so the eleventh call returns the first colour again.
        int color = COLORS[next % COLORS.length];
        next++;
        return color;
    }
}
