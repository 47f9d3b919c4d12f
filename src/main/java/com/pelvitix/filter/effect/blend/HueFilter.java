/*
 * Hue mode, built from the overlay's channels. Saturation is set before luminosity, so the base's
 * luminosity is the last thing fixed.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * The second colour's hue with the first's saturation and luminosity.
 */
public class HueFilter extends BlendModeFilter {
    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        System.arraycopy(overlay, 0, out, 0, 3);
        setSat(out, sat(base));
        setLum(out, lum(base));
    }
}
