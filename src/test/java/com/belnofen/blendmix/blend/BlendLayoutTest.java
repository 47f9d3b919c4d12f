/*
 * Checks what BlendLayout displays, pixel by pixel, under Robolectric. Each test feeds bitmaps and
 * settings into one layout instance, then reads back the bitmap that the layout's first child
 * ImageView shows. The adjustment test moves one setting at a time away from its starting value
 * and back, so each expectation isolates a single adjustment. The flip test stacks flips, a mask
 * and an alpha change, so each later expectation depends on the order of the calls before it.
 */
package com.belnofen.blendmix.blend;

import static com.belnofen.blendmix.Photos.assertColor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.pelvitix.filter.model.type.AdjustType;
import com.pelvitix.filter.model.type.FilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlendLayoutTest {
    /**
     * A new layout for each test, since JUnit creates a fresh test instance per test method.
     */
    private final BlendLayout layout = new BlendLayout(RuntimeEnvironment.getApplication(), null);

    /**
     * Assumes child 0 is an ImageView holding a BitmapDrawable; a change in the layout's child
     * order makes this throw ClassCastException.
     */
    private int shown(int x, int y) {
        return ((BitmapDrawable) ((ImageView) layout.getChildAt(0)).getDrawable()).getBitmap().getPixel(x, y);
    }

    /**
     * A 40x40 bitmap whose top-left 20x20 quadrant is topLeft. The pixel (5,5) lies in that
     * quadrant, while (35,5), (5,35) and (35,35) lie in the other three, which is how the flips
     * are told apart.
     */
    private static Bitmap quadrants(int topLeft, int rest) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(rest);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 20; x++) {
                bitmap.setPixel(x, y, topLeft);
            }
        }
        return bitmap;
    }

    @Test
    public void adjustmentsChangeThePictureAndLeaveItAsItIsAtTheSlidersStartingValues() {
        layout.setLayer1(quadrants(0xFF406080, 0xFFC0A080));
        // Brightness 100 adds the same step to every channel: 0x40→0x73, 0x60→0x93, 0x80→0xB3,
        // each +0x33.
        layout.applyAdjustment(AdjustType.Brightness, 100);
        assertColor(0xFF7393B3, shown(5, 5));
        // Each setting goes back to its start value before the next one changes, otherwise an
        // expectation would mix two adjustments.
        layout.applyAdjustment(AdjustType.Brightness, 50);
        layout.applyAdjustment(AdjustType.Contrast, 100);
        // Contrast 100 pushes channels away from the middle: 0x40→0x27 and 0x60→0x53, while 0x80
        // stays at 0x80.
        assertColor(0xFF275380, shown(5, 5));
        layout.applyAdjustment(AdjustType.Contrast, 50);
        // Saturation 0 only has to give equal channels; the grey level itself is not pinned, so
        // the expected colour is built from the pixel's own red.
        layout.applyAdjustment(AdjustType.Saturation, 0);
        int grey = shown(5, 5);
        assertColor(Color.rgb(Color.red(grey), Color.red(grey), Color.red(grey)), grey);
        layout.applyAdjustment(AdjustType.Saturation, 50);
        layout.applyAdjustment(AdjustType.Fade, 100);
        // Fade 100 pulls channels toward the middle: 0x40→0x60, 0x60→0x70, 0x80 unchanged.
        assertColor(0xFF607080, shown(5, 5));
        layout.applyAdjustment(AdjustType.Fade, 0);
        // With every setting at its start value, both regions must match the input exactly.
        assertColor(0xFF406080, shown(5, 5));
        assertColor(0xFFC0A080, shown(35, 35));
    }

    @Test
    public void flipsMirrorLayer2AndTheMaskAndAlphaLimitWhereItShows() {
        layout.setLayer1(quadrants(Color.BLACK, Color.BLACK));
        layout.setLayer2(quadrants(Color.RED, Color.BLUE));
        // NORMAL at mix 1 shows layer 2 fully, so a pixel reads directly as layer 2's colour.
        layout.setBlendType(FilterType.NORMAL);
        layout.setBlendMix(1);
        assertColor(Color.RED, shown(5, 5));
        // Flips add up: horizontal moves red to the top right, vertical then moves it to the
        // bottom right, and a second horizontal brings it to the bottom left.
        layout.flipLayer2Horizontal();
        assertColor(Color.BLUE, shown(5, 5));
        assertColor(Color.RED, shown(35, 5));
        layout.flipLayer2Vertical();
        assertColor(Color.RED, shown(35, 35));
        layout.flipLayer2Horizontal();
        assertColor(Color.RED, shown(5, 35));

        // White shows layer 2, black hides it.
        Bitmap leftHalf = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        // The test expects this 2x1 mask to cover the whole 40x40 picture: its left pixel governs
        // x<20 and its right pixel x>=20.
        leftHalf.setPixel(0, 0, Color.WHITE);
        leftHalf.setPixel(1, 0, Color.BLACK);
        layout.setLayer2Mask(leftHalf);
        assertColor(Color.RED, shown(5, 35));
        assertColor(Color.BLACK, shown(35, 35));
        // Alpha 50 over black layer 1 gives about half of 0xFF red, 0x7F.
        layout.setLayer2Alpha(50);
        assertColor(0xFF7F0000, shown(5, 35));
    }
}
