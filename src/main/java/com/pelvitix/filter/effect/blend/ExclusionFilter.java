/*
 * Exclusion mode: base + overlay - 2 * base * overlay, so a channel of 0.5 on either side always
 * gives 0.5.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Like difference, with less contrast.
 */
public class ExclusionFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return base + overlay - 2 * base * overlay;
    }
}
