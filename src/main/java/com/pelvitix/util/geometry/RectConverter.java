/*
 * Rectangle geometry for cropping and framing: scaling about the centre and fitting a width/height
 * ratio inside a rectangle, all in whole pixels.
 */
package com.pelvitix.util.geometry;

import android.graphics.Rect;
import android.graphics.RectF;

public class RectConverter {
    /**
     * The rectangle shrunk or grown about its centre by the factor.
     */
    public static Rect scale(Rect rect, float factor) {
        // This is half the width lost or gained on each side; for 0,0,100,50 with factor 0.5, dx
        // is 25 and dy 12.5, giving 25,13,75,38 after rounding.
        float dx = rect.width() * (1 - factor) / 2;
        float dy = rect.height() * (1 - factor) / 2;
        return new Rect(Math.round(rect.left + dx), Math.round(rect.top + dy),
                Math.round(rect.right - dx), Math.round(rect.bottom - dy));
    }

    /**
     * The largest rectangle of the given width/height ratio centred inside the rectangle.
     */
    public static Rect fitToRatio(Rect rect, float ratio) {
        int width = rect.width();
        int height = rect.height();
        // A rectangle too wide for the ratio keeps its height and narrows its width; otherwise it
        // keeps its width and shortens its height. For example, 400x300 at ratio 1 becomes 300x300
        // at left 50.
        if (width > height * ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        // Integer halving puts any odd leftover pixel on the right or bottom.
        int left = rect.left + (rect.width() - width) / 2;
        int top = rect.top + (rect.height() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The middle part of a source rectangle that has the given ratio.
     */
    public static Rect cropToRatio(Rect rect, float ratio) {
        return fitToRatio(rect, ratio);
    }

    public static RectF toRectF(Rect rect) {
        return new RectF(rect);
    }
}
