/*
 * Hard light, switched by the overlay at 0.5: a doubled multiply below, a doubled screen above;
 * base 0.4 and overlay 0.75 give 1 - 2 * 0.6 * 0.25 = 0.7.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Multiplies or screens by the second colour.
 */
public class HardLightFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return overlay < 0.5f ? 2 * base * overlay : 1 - 2 * (1 - base) * (1 - overlay);
    }
}
