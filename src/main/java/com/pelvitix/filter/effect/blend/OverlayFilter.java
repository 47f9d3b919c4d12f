/*
 * Overlay mode: hard light with the roles swapped, switched by the base at 0.5 rather than by the
 * overlay.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Multiplies or screens by the first colour.
 */
public class OverlayFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return base < 0.5f ? 2 * base * overlay : 1 - 2 * (1 - base) * (1 - overlay);
    }
}
