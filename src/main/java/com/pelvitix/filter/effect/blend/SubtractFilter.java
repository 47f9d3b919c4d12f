/*
 * Subtract mode: base - overlay, with negative results cut to 0 when packed.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Takes the second colour away from the first.
 */
public class SubtractFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return base - overlay;
    }
}
