package com.pelvitix.shape;

import android.graphics.Path;

public class CircleShape extends Shape {
    @Override
    public Path getPath() {
        path.reset();
        // The smaller side is the diameter so the circle fits, e.g. 100x60 gives radius 30.
        float d = width < height ? width : height;
        float l = insetRect.left + width / 2;
        float t = insetRect.top + height / 2;
        path.addCircle(l, t, d / 2, Path.Direction.CCW);
        path.close();
        return path;
    }
}
