/*
 * Draws one mask icon in a list cell, inside a square fitted to the cell and scaled to 0.9, and
 * marks a selected cell with a line under the icon.
 */
package com.belnofen.blendmix.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.util.bitmap.BitmapChecker;
import com.pelvitix.util.list.ItemRenderer;
import com.pelvitix.util.geometry.RectConverter;
import com.belnofen.blendmix.R;

public class MaskItemView extends ItemRenderer {

    /**
     * Shared between the two draw methods. It starts empty, and it keeps the last box when the
     * icon is invalid and nothing is drawn.
     */
    private Rect maskBounds = new Rect();

    public MaskItemView(Context context) {
        super(context);
    }

    @Override
    protected void drawContent(Canvas canvas, Rect rect, Paint paint) {
        if (!BitmapChecker.isInvalid(icon)) {

            bounds = RectConverter.fitToRatio(rect, 1.0f);
            maskBounds = RectConverter.scale(bounds, 0.9f);

            // A null source rect draws the whole bitmap stretched into maskBounds.
            canvas.drawBitmap(icon, null, maskBounds, paint);
        }

    }

    @Override
    protected void drawSelection(Canvas canvas, Rect rect, Paint paint) {
        // Underlines the icon's width along the cell's bottom edge. It relies on maskBounds from
        // drawContent, and it resets the colour to black afterwards.
        paint.setColor(context.getResources().getColor(R.color.selected));
        paint.setStrokeWidth(5.0f);
        canvas.drawLine(maskBounds.left, rect.bottom, maskBounds.right, rect.bottom, paint);
        paint.setColor(Color.BLACK);
    }
}
