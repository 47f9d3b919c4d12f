/*
 * Colour dodge: base / (1 - overlay), so base 0.3 and overlay 0.5 give 0.6; a white overlay gives
 * 1 rather than dividing by zero.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Brightens the first colour by the second.
 */
public class ColorDodgeFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return overlay >= 1 ? 1 : base / (1 - overlay);
    }
}
