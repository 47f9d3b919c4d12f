/*
 * Checks that CircleShape's path is the largest circle that fits inside the bounds it is given.
 */
package com.pelvitix.shape;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleShapeTest {

    @Test
    public void pathIsTheLargestCircleInsideTheBounds() {
        CircleShape circle = new CircleShape();
        circle.setBounds(new Rect(0, 0, 100, 60));

        RectF bounds = new RectF();
        circle.getPath().computeBounds(bounds, true);
        // Bounds of 100x60 give a diameter of 60, centred horizontally, so left = (100 - 60) / 2 =
        // 20.
        assertEquals(new RectF(20, 0, 80, 60), bounds);
    }
}
