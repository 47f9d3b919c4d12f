/*
 * Dissolve mode. It shows either the base or the overlay at each pixel, never a mix, choosing by a
 * noise value built from the texel index. Alpha stays the base's.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Shows the second image in scattered pixels, as many as the intensity says.
 */
public class DissolveFilter extends BlendModeFilter {
    @Override
    protected void composite(float[] base, float[] overlay, float[] out, int texel) {
        // The noise depends only on the texel index, so the same pixels are chosen on every redraw
        // and at any size of the first image.
        int hash = texel * 0x9E3779B1;
        hash ^= hash >>> 15;
        hash *= 0x85EBCA77;
        hash ^= hash >>> 13;
        float noise = (hash & 0xFFFF) / 65536f;
        // The low 16 bits give noise in [0, 1); an opaque overlay at intensity 0.25 shows on about
        // a quarter of the pixels.
        float[] shown = noise < overlay[3] * intensity ? overlay : base;
        for (int c = 0; c < 3; c++) {
            out[c] = shown[c];
        }
        out[3] = base[3];
    }
}
