/*
 * Checks that a FontCache built on the test application holds six faces: index 0 is a non-null
 * face distinct from every built-in one, and indexes 1 to 5 are exactly Typeface.DEFAULT,
 * DEFAULT_BOLD, MONOSPACE, SANS_SERIF and SERIF, in that order.
 */
package com.pelvitix.util.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontCacheTest {

    @Test
    public void robotoFromTheAssetThenTheFiveBuiltInFacesWithoutAFontList() {
        FontCache cache = new FontCache(RuntimeEnvironment.getApplication());

        assertEquals(6, cache.getCount());
        Typeface roboto = cache.getTypeface(0);
        assertNotNull(roboto);
        Typeface[] builtIn = {Typeface.DEFAULT, Typeface.DEFAULT_BOLD, Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.SERIF};
        for (int i = 0; i < builtIn.length; i++) {
            // assertSame demands the very same constant objects; a failure names the index, e.g.
            // "face 3" for MONOSPACE at i = 2.
            assertSame("face " + (i + 1), builtIn[i], cache.getTypeface(i + 1));
            assertNotSame(roboto, builtIn[i]);
        }
    }
}
