/*
 * Luminosity mode: it starts from the base's channels, so their hue and saturation stay, and moves
 * them to the overlay's luminosity.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * The second colour's luminosity with the first's hue and saturation.
 */
public class LuminosityFilter extends BlendModeFilter {
    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        System.arraycopy(base, 0, out, 0, 3);
        setLum(out, lum(overlay));
    }
}
