/*
 * Difference mode: equal channels give 0 and the order of the two does not matter.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * The distance between the two colours.
 */
public class DifferenceFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return Math.abs(base - overlay);
    }
}
