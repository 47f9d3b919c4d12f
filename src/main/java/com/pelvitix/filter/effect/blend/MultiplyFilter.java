/*
 * Multiply mode: a white overlay leaves the base as it is, and a black one gives black.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Multiplies the two colours: always darker.
 */
public class MultiplyFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return base * overlay;
    }
}
