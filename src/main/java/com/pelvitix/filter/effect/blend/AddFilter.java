/*
 * Add mode: each channel becomes the sum, and anything over 1 is cut to 1 only when the pixel is
 * packed.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Adds the two colours.
 */
public class AddFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return base + overlay;
    }
}
