/*
 * Colour burn: 1 - (1 - base) / overlay, so base 0.6 and overlay 0.8 give 0.5; a black overlay
 * gives 0 rather than dividing by zero.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Darkens the first colour by the second.
 */
public class ColorBurnFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return overlay <= 0 ? 0 : 1 - (1 - base) / overlay;
    }
}
