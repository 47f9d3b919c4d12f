/*
 * Lighten mode: the channel-wise maximum, so no channel gets darker than either input.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Keeps the lighter of the two.
 */
public class LightenFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return Math.max(base, overlay);
    }
}
