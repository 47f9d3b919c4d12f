/*
 * Soft light. An overlay of 0.5 leaves the base unchanged, darker overlays darken it, and lighter
 * ones pull it toward d. For a base at or below 0.25, d is a cubic; above that it is the base's
 * square root.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Darkens or lightens softly by the second colour.
 */
public class SoftLightFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        if (overlay <= 0.5f) return base - (1 - 2 * overlay) * base * (1 - base);
        float d = base <= 0.25f ? ((16 * base - 12) * base + 4) * base : (float) Math.sqrt(base);
        return base + (2 * overlay - 1) * (d - base);
    }
}
