/*
 * Linear burn: base + overlay - 1, so 0.7 and 0.6 give 0.3; sums below 1 go negative and are cut
 * to 0 when packed.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Adds the colours and takes away white.
 */
public class LinearBurnFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return base + overlay - 1;
    }
}
