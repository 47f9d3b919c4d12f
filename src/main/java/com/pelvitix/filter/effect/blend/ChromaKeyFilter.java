/*
 * Chroma key on the first image, measuring each pixel's distance from pure green in the Cb/Cr
 * plane of the BT.601 colour conversion. Near-green pixels take the overlay's colour, with a
 * smooth edge, and composite then still applies the overlay's alpha and the intensity.
 */
package com.pelvitix.filter.effect.blend;

import com.pelvitix.filter.core.BlendModeFilter;

/**
 * Replaces the green of the first image with the second image.
 */
public class ChromaKeyFilter extends BlendModeFilter {
    /**
     * The key's chroma, worked out once from pure green.
     */
    private static final float KEY_CB = chromaBlue(0, 1, 0);
    private static final float KEY_CR = chromaRed(0, 1, 0);

    @Override
    protected void blend(float[] base, float[] overlay, float[] out) {
        float cb = chromaBlue(base[0], base[1], base[2]) - KEY_CB;
        float cr = chromaRed(base[0], base[1], base[2]) - KEY_CR;
        float distance = (float) Math.sqrt(cb * cb + cr * cr);
        // Fully keyed below 0.4, not keyed above 0.5, smooth in between.
        float t = Math.max(0f, Math.min(1f, (distance - 0.4f) / 0.1f));
        // Smoothstep of t: a distance of 0.45 gives t = 0.5 and keyed = 1 - 0.25 * 2 = 0.5, half
        // overlay and half base.
        float keyed = 1 - t * t * (3 - 2 * t);
        for (int c = 0; c < 3; c++) {
            out[c] = base[c] + (overlay[c] - base[c]) * keyed;
        }
    }

    private static float chromaBlue(float r, float g, float b) {
        return -0.1687f * r - 0.3313f * g + 0.5f * b;
    }

    private static float chromaRed(float r, float g, float b) {
        return 0.5f * r - 0.4187f * g - 0.0813f * b;
    }
}
