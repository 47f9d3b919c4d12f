/*
 * Screen mode: a black overlay leaves the base as it is, and a white one gives white.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Multiplies the inverses: always lighter.
 */
public class ScreenFilter extends BlendModeFilter {
    @Override
    protected float blend(float base, float overlay) {
        return 1 - (1 - base) * (1 - overlay);
    }
}
