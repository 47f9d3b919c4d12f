/*
 * Keeps the outer bounds and derives an inset rectangle and its size, which subclasses use to
 * build their outline. Subclasses reuse the protected path, so each getPath call overwrites the
 * previous result. Bounds must be set before getPath, or width and height stay zero.
 */
package com.pelvitix.shape;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.pelvitix.util.geometry.RectConverter;

public abstract class Shape {
    private RectF boundsRect = new RectF();
    private float padding = 0;
    protected RectF insetRect = new RectF();
    protected Path path = new Path();
    protected float width, height;

    private void updateBounds() {
        // A null bounds rectangle leaves the previous inset and size in place.
        if (boundsRect == null) return;
        insetRect.left = boundsRect.left + padding;
        insetRect.right = boundsRect.right - padding;
        insetRect.top = boundsRect.top + padding;
        insetRect.bottom = boundsRect.bottom - padding;
        // Width and height are the inset's own size, not the outer bounds'.
        width = insetRect.right - insetRect.left;
        height = insetRect.bottom - insetRect.top;
    }

    public abstract Path getPath();

    public void setBounds(Rect bounds) {
        setBoundsRect(RectConverter.toRectF(bounds));
    }

    public void setBoundsRect(RectF boundsRect) {
        // Keeps the caller's RectF itself; later changes to it take effect only when bounds are
        // set again.
        this.boundsRect = boundsRect;
        updateBounds();
    }
}
