/*
 * Source-over mode: all four channels, alpha included, move toward the overlay by its alpha times
 * intensity. An opaque overlay at full intensity copies the overlay exactly.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Mixes all four channels, transparency too, by the second image's opacity.
 */
public class SourceOverFilter extends BlendModeFilter {
    @Override
    protected void composite(float[] base, float[] overlay, float[] out, int texel) {
        for (int c = 0; c < 4; c++) {
            out[c] = base[c] + (overlay[c] - base[c]) * overlay[3] * intensity;
        }
    }
}
