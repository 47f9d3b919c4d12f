/*
 * Draws one cell of the layer list: a white 1 px frame on the region scaled by 0.95, then the icon
 * inside that frame. A selected cell also gets a 5 px line in the selected color along the
 * region's bottom. drawSelection reads the insetRect left by the latest drawContent, so for each
 * cell it relies on drawContent having run first.
 */
package com.belnofen.blendmix.layermix.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.util.bitmap.BitmapChecker;
import com.pelvitix.util.geometry.RectConverter;
import com.pelvitix.util.list.ItemRenderer;
import com.belnofen.blendmix.R;

public class LayerItemRenderer extends ItemRenderer {
    public LayerItemRenderer(Context context) {
        super(context);
    }

    private Rect sourceRect = new Rect();
    private Rect insetRect = new Rect();

    @Override
    protected void drawContent(Canvas canvas, Rect region, Paint paint) {
        // Create a inset rectangle for drawing
        insetRect = RectConverter.scale(region, 0.95f);

        // Draw the border
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        canvas.drawRect(insetRect, paint);

        // Set the fill color
        paint.setStyle(Paint.Style.FILL);

        // Draw the thumb icon
        if (!BitmapChecker.isInvalid(icon)) {
            // Get the target aspect ratio
            float targetRatio = (float)(region.right - region.left) / (region.bottom - region.top);

            // Get the original image size
            int imageWidth = icon.getWidth();
            int imageHeight = icon.getHeight();

            // The bitmap position
            sourceRect.left = 0;
            sourceRect.top = 0;
            sourceRect.right = imageWidth;
            sourceRect.bottom = imageHeight;

            // The display region
            bounds.left = region.left;
            bounds.top = region.top;
            bounds.right = region.right;
            bounds.bottom = region.bottom;

            // The full icon rect and the region's width/height ratio go to
            // RectConverter.cropToRatio (a 120 x 90 region gives 1.333), and the returned source
            // rect is drawn into insetRect.
            sourceRect = RectConverter.cropToRatio(sourceRect, targetRatio);
            canvas.drawBitmap(icon, sourceRect, insetRect, paint);
        }
    }

    @Override
    protected void drawSelection(Canvas canvas, Rect region, Paint paint) {
        // Do the highlight
        paint.setColor(context.getResources().getColor(R.color.selected));
        paint.setStrokeWidth(5);
        canvas.drawLine(insetRect.left, region.bottom, insetRect.right, region.bottom, paint);
        // Restoring black keeps later drawing with this shared paint from using the highlight
        // color.
        paint.setColor(Color.BLACK);  // reset the color
    }
}
