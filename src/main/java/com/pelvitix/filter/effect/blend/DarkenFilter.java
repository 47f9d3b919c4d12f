/*
 * Darken mode: the channel-wise minimum, so no channel gets lighter than either input.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Keeps the darker of the two.
 */
public class DarkenFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return Math.min(base, overlay);
    }
}
