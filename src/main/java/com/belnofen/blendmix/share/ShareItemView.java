/*
 * A share grid cell built in code: a centred 70dp frame holds a 56dp circle layer and a 24dp icon,
 * both centred. The circle and the icon are siblings, not parent and child. setItem sets the icon,
 * then resizes it and either paints or clears the circle, depending on the label. One OvalShape is
 * shared by every circle drawable this cell creates.
 */
package com.belnofen.blendmix.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvitix.util.color.ColorUtils;
import com.pelvitix.util.display.DisplayUtils;

public class ShareItemView extends FrameLayout {

    private FrameLayout circleLayout;
    private ImageView iconView;
    private OvalShape ovalShape;

    public ShareItemView(Context context) {
        super(context);
        ovalShape = new OvalShape();
        // The only constructor passes no attributes, so every child is built with a null
        // AttributeSet.
        this.init(context, null);
    }

    protected void init(Context context, AttributeSet attributeSet) {
        FrameLayout frameLayout = new FrameLayout(context, attributeSet);
        this.addView(frameLayout,
                new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 70.0F),
                DisplayUtils.dpToPx(context, 70.0F), Gravity.CENTER));
        this.circleLayout = new FrameLayout(context, attributeSet);
        FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 56.0F),
                DisplayUtils.dpToPx(context, 56.0F),
                Gravity.CENTER);
        frameLayout.addView(this.circleLayout, circleParams);
        this.iconView = new ImageView(context, attributeSet);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 24.0F),
                DisplayUtils.dpToPx(context, 24.0F),
                Gravity.CENTER);
        // The icon is added after the circle layer, so it draws over the circle.
        frameLayout.addView(this.iconView, iconParams);
    }

    public void setItem(Drawable drawable, String label) {
        this.iconView.setImageDrawable(drawable);
        // Game items get no circle; their icon is enlarged to 56dp to fill the circle's area. A
        // recycled cell is set back either way.
        if(label.endsWith("Game")) {
            this.iconView.getLayoutParams().width =  DisplayUtils.dpToPx(getContext(), 56.0F);
            this.iconView.getLayoutParams().height= DisplayUtils.dpToPx(getContext(), 56.0F);
            circleLayout.setBackgroundDrawable(null);
        } else {
            this.iconView.getLayoutParams().width =  DisplayUtils.dpToPx(getContext(), 24.0F);
            this.iconView.getLayoutParams().height= DisplayUtils.dpToPx(getContext(), 24.0F);
            // Each bind asks ColorUtils for a colour and builds a new ShapeDrawable around the
            // shared OvalShape, so a recycled cell may change colour when it is rebound.
            int color = ColorUtils.getColor();
            ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
            shapeDrawable.getPaint().setColor(color);
            shapeDrawable.getPaint().setFilterBitmap(true);
            shapeDrawable.getPaint().setDither(true);
            shapeDrawable.getPaint().setAntiAlias(true);
            circleLayout.setBackgroundDrawable(shapeDrawable);
        }
        // The icon's params were changed in place, so a layout request is needed for the new size
        // to take effect.
        this.iconView.requestLayout();
    }
}
