/*
 * Builds a circle centered in the inset rectangle, with radius half its shorter side.
 */
package com.pelvitix.shape;

import android.graphics.Path;

public class CircleShape extends Shape {
    @Override
    public Path getPath() {
        // Resetting the shared path keeps repeated calls from stacking circles.
        path.reset();
        // For a 100 by 60 inset, the radius is 30.
        float diameter = width < height ? width : height;
        float centerX = insetRect.left + width / 2;
        float centerY = insetRect.top + height / 2;
        path.addCircle(centerX, centerY, diameter / 2, Path.Direction.CCW);
        path.close();
        return path;
    }
}
