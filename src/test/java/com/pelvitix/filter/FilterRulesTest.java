/*
 * Checks every FilterType against worked colour values, blending the way the app saves.
 * FilterFactory makes a filter for the overlay bitmap, setIntensity sets the strength, and
 * FilterProcessor applies the filter to the base. Single-pixel bitmaps reduce each blend to one
 * colour, compared per channel with a tolerance of 2 for rounding. Further checks cover strength,
 * transparency in either image, dissolve's share of pixels and the chroma key.
 */
package com.pelvitix.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pelvitix.filter.core.BaseFilter;
import com.pelvitix.filter.model.type.FilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {
    /**
     * Red, green and blue: base 0x33, 0x33, 0x66; overlay 0x66, 0x99, 0xCC.
     */
    private static final int BASE = 0xFF333366;
    private static final int OVERLAY = 0xFF6699CC;

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Blends as the app saves: a filter from FilterFactory, run by FilterProcessor.
     */
    private static Bitmap blend(FilterType type, Bitmap base, Bitmap overlay, float strength) {
        BaseFilter filter = FilterFactory.createFilter(RuntimeEnvironment.getApplication(), type, overlay);
        filter.setIntensity(strength);
        return FilterProcessor.apply(base, filter);
    }

    /**
     * Wraps both colours in 1x1 bitmaps and returns the single result pixel.
     */
    private static int blend(FilterType type, int base, int overlay, float strength) {
        return blend(type, filled(1, 1, base), filled(1, 1, overlay), strength).getPixel(0, 0);
    }

    /**
     * All four channels, alpha included, are compared; >>> keeps alpha's top bit from spreading
     * into the shifted value.
     */
    private static void assertColor(FilterType type, int expected, int actual) {
        String message = String.format("%s: expected %08X, was %08X", type, expected, actual);
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(message, Math.abs((expected >>> shift & 0xFF) - (actual >>> shift & 0xFF)) <= 2);
        }
    }

    @Test
    public void everyColourModeBlendsByItsOwnRule() {
        // Worked per channel for red: multiply 0x33*0x66/255 = 20.4, giving 0x14; screen
        // 0x33+0x66-20.4 = 132.6, giving 0x85. Add clamps blue 0x66+0xCC to 0xFF, and subtract
        // clamps every negative channel to 0.
        Object[][] rules = {
                {FilterType.ADD, 0x99CCFF}, {FilterType.MULTIPLY, 0x141F52}, {FilterType.SCREEN, 0x85ADE0},
                {FilterType.DARKEN, 0x333366}, {FilterType.LIGHTED, 0x6699CC}, {FilterType.DIFFERENCE, 0x336666},
                {FilterType.EXCLUSION, 0x708F8F}, {FilterType.SUBTRACT, 0x000000}, {FilterType.DIVIDE, 0x805580},
                {FilterType.LINEARBURN, 0x000033}, {FilterType.COLORDODGE, 0x5580FF}, {FilterType.COLORBURN, 0x000040},
                {FilterType.OVERLAY, 0x293DA3}, {FilterType.HARDLIGHT, 0x295CC2}, {FilterType.SOFTLIGHT, 0x2B408A},
                {FilterType.HUE, 0x243D57}, {FilterType.SATURATION, 0x2D2D93}, {FilterType.LUMINOSITY, 0x8A8ABD},
                {FilterType.NORMAL, 0x6699CC}, {FilterType.SOURCEOVER, 0x6699CC}, {FilterType.DISSOLVE, 0x6699CC},
                {FilterType.CHROMAKEY, 0x333366}};
        // Fails when a FilterType is added without a row here, so the table must cover every mode.
        assertEquals(FilterType.values().length, rules.length);
        for (Object[] rule : rules) {
            FilterType type = (FilterType) rule[0];
            // Alpha is forced to opaque because both inputs are opaque.
            assertColor(type, 0xFF000000 | (Integer) rule[1], blend(type, BASE, OVERLAY, 1));
        }
    }

    @Test
    public void strengthTransparencyAndKeyDecideHowMuchOfTheSecondImageShows() {
        // Strength 0 leaves the base unchanged; 0.5 lands halfway between base and full multiply,
        // for example red (0x33+0x14)/2 = 35.5, giving 0x24, and blue (0x66+0x52)/2 = 0x5C.
        assertColor(FilterType.MULTIPLY, BASE, blend(FilterType.MULTIPLY, BASE, OVERLAY, 0));
        assertColor(FilterType.MULTIPLY, 0xFF24295C, blend(FilterType.MULTIPLY, BASE, OVERLAY, 0.5f));
        // A half-transparent second image shows half as much.
        assertColor(FilterType.SCREEN, 0xFF5C70A3, blend(FilterType.SCREEN, BASE, 0x806699CC, 1));

        // Over a half-transparent first image, normal lays the second one on top; source-over mixes
        // transparency too.
        assertColor(FilterType.NORMAL, 0xBF5577AA, blend(FilterType.NORMAL, 0x80333366, 0x806699CC, 1));
        assertColor(FilterType.SOURCEOVER, 0x804C6699, blend(FilterType.SOURCEOVER, 0x80333366, 0x806699CC, 1));

        // Dissolve shows the second image in about as many pixels as the strength says.
        Bitmap dissolved = blend(FilterType.DISSOLVE, filled(100, 100, Color.BLACK), filled(100, 100, Color.WHITE), 0.3f);
        // About 3000 white pixels are expected out of 10000 at strength 0.3; the window from 2500
        // to 3500 allows for random spread, and every pixel must be pure black or pure white,
        // never a mix.
        int white = 0;
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                int pixel = dissolved.getPixel(x, y);
                assertTrue(pixel == Color.WHITE || pixel == Color.BLACK);
                if (pixel == Color.WHITE) white++;
            }
        }
        assertTrue("white pixels: " + white, white > 2500 && white < 3500);

        // The chroma key replaces green in the first image, and nothing else.
        assertColor(FilterType.CHROMAKEY, OVERLAY, blend(FilterType.CHROMAKEY, Color.GREEN, OVERLAY, 1));
        assertColor(FilterType.CHROMAKEY, Color.RED, blend(FilterType.CHROMAKEY, Color.RED, OVERLAY, 1));
    }
}
