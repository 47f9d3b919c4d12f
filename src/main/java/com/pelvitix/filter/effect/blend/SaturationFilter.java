/*
 * Saturation mode: it keeps the base's hue and takes the overlay's saturation. setLum then
 * restores the base's luminosity, which setSat had changed.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * The second colour's saturation with the first's hue and luminosity.
 */
public class SaturationFilter extends BlendModeFilter {
    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        System.arraycopy(base, 0, out, 0, 3);
        setSat(out, sat(overlay));
        setLum(out, lum(base));
    }
}
