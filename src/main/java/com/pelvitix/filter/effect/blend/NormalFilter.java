/*
 * Normal mode: the overlay over the base, both with their own alpha and with unpremultiplied
 * colour. Intensity then mixes all four channels between base and result, alpha included.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Lays the second image over the first, both with their transparency.
 */
public class NormalFilter extends BlendModeFilter {
    @Override
    protected void composite(float[] base, float[] overlay, float[] out, int texel) {
        // The combined alpha: an opaque base stays opaque, and a transparent base with overlay
        // alpha 0.5 ends at 0.5.
        float alpha = overlay[3] + base[3] * (1 - overlay[3]);
        for (int c = 0; c < 3; c++) {
            // With an opaque base and overlay alpha 0.5 this is 0.5 * overlay + 0.5 * base; with
            // both transparent it is 0.
            out[c] = alpha > 0 ? (overlay[c] * overlay[3] + base[c] * base[3] * (1 - overlay[3])) / alpha : 0;
        }
        out[3] = alpha;
        // Unlike the base composite, the overlay's alpha already sits in the formula, so only
        // intensity scales the change here.
        for (int c = 0; c < 4; c++) {
            out[c] = base[c] + (out[c] - base[c]) * intensity;
        }
    }
}
