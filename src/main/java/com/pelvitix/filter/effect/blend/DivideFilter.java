/*
 * Divide mode: base / overlay, so 0.3 by 0.6 gives 0.5; a zero overlay gives 1, and results over 1
 * are cut when packed.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Divides the first colour by the second.
 */
public class DivideFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return overlay == 0 ? 1 : base / overlay;
    }
}
