/*
 * Keeps the editor's state and redraws the picture whenever any of it changes. That state is the
 * two layers, layer 2's mask, opacity and flips, the blend mode and mix, and four adjustment
 * values. Every setter stores its value and calls updateBlend. updateBlend builds a fresh filter
 * group through getFilter and hands it to the GPUImageView child, which draws layer 1 through it
 * at once. getFilter bakes the flips, opacity and mask into a new copy of layer 2 with
 * prepareLayer2, blends that copy into layer 1 and runs the adjustments last. Nothing is drawn
 * until layer 1 has been set.
 */
package com.belnofen.blendmix.blend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelvitix.filter.FilterFactory;
import com.pelvitix.filter.PercentMapper;
import com.pelvitix.filter.core.BaseFilter;
import com.pelvitix.filter.core.FilterGroup;
import com.pelvitix.filter.effect.AdjustFilter;
import com.pelvitix.filter.model.type.AdjustType;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.filter.view.GPUImageView;
import com.pelvitix.util.bitmap.BitmapChecker;

/**
 * The picture area: layer 1 with layer 2 blended over it in the chosen mode and strength, then the
 * adjustments. Layer 2 is flipped, masked and made transparent before it is blended.
 */
public class BlendLayout extends FrameLayout {
    /**
     * Puts a mask's luminance into its alpha, so that white shows layer 2 and black hides it.
     */
    private static final ColorMatrix LUMINANCE_TO_ALPHA = new ColorMatrix(new float[]{
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0.299f, 0.587f, 0.114f, 0, 0});

    /**
     * The only child, filling the layout; every redraw goes through it.
     */
    private final GPUImageView imageView;
    private BlendListener listener;

    private Bitmap layer1;
    private Bitmap layer2;
    private Bitmap layer2Mask;
    /**
     * A percent from 0 to 100, turned into a 0 to 255 paint alpha in prepareLayer2.
     */
    private int layer2Alpha = 100;
    private boolean flipHorizontal = false;
    private boolean flipVertical = false;

    private FilterType blendType = FilterType.NORMAL;
    // The strength slider starts at 50.
    private float blendMix = 0.5f;

    /**
     * These start at the values that leave the frame unchanged, so a fresh layout shows layer 1
     * altered only by the blend.
     */
    private float brightness = 0;
    private float contrast = 1;
    private float saturation = 1;
    private float fade = 0;

    public BlendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new GPUImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(BlendListener listener) {
        this.listener = listener;
    }

    public void setLayer1(Bitmap bitmap) {
        layer1 = bitmap;
        // setImage draws at once with whatever filter the view already holds; updateBlend then
        // swaps in the current filter and draws again.
        imageView.setImage(bitmap);
        updateBlend();
    }

    public void setLayer2(Bitmap bitmap) {
        layer2 = bitmap;
        updateBlend();
    }

    public void setLayer2Mask(Bitmap mask) {
        layer2Mask = mask;
        updateBlend();
    }

    /**
     * The opacity of layer 2 in percent.
     */
    public void setLayer2Alpha(int alpha) {
        layer2Alpha = alpha;
        updateBlend();
    }

    /**
     * How much of the blend shows, from 0 (layer 1 alone) to 1 (the full mode).
     */
    public void setBlendMix(float mix) {
        blendMix = mix;
        updateBlend();
    }

    public void setBlendType(FilterType type) {
        blendType = type;
        updateBlend();
    }

    /**
     * The slider's percent goes through PercentMapper; 50 leaves brightness, contrast and
     * saturation as they are, and 0 leaves the picture unfaded.
     */
    public void applyAdjustment(AdjustType type, int percent) {
        // Only the chosen field changes; the other three keep their values, and getFilter puts all
        // four into one new AdjustFilter.
        switch (type) {
            case Brightness:
                brightness = PercentMapper.brightness(percent);
                break;
            case Contrast:
                contrast = PercentMapper.contrast(percent);
                break;
            case Saturation:
                saturation = PercentMapper.scale(percent);
                break;
            case Fade:
                // At the top of this range AdjustFilter moves every channel halfway to mid grey.
                fade = PercentMapper.mapRange(percent, 0f, 0.5f);
                break;
        }
        updateBlend();
    }

    /**
     * Flips layer 2 horizontally; a second call flips it back.
     */
    public void flipLayer2Horizontal() {
        flipHorizontal = !flipHorizontal;
        updateBlend();
    }

    /**
     * Flips layer 2 vertically; a second call flips it back.
     */
    public void flipLayer2Vertical() {
        flipVertical = !flipVertical;
        updateBlend();
    }

    public void updateBlend() {
        // With no usable layer 1 there is nothing to draw on, and the listener hears nothing
        // either.
        if (BitmapChecker.isInvalid(layer1)) return;
        // The start and end calls bracket the whole render, since setFilterNotRecycle draws before
        // it returns.
        if (listener != null) listener.onBlendStart();
        imageView.setFilterNotRecycle(getFilter());
        if (listener != null) listener.onBlendEnd();
    }

    /**
     * A new filter for what the picture shows, to run on layer 1.
     */
    public BaseFilter getFilter() {
        // The group is built anew on every call, and its order matters: the adjustments act on the
        // blended picture, not on layer 1 alone.
        FilterGroup group = new FilterGroup();
        if (BitmapChecker.isValid(layer2)) {
            // prepareLayer2 makes a new bitmap on each call, so every change to the flips, opacity
            // or mask shows at the next redraw.
            BaseFilter blend = FilterFactory.createFilter(getContext(), blendType, prepareLayer2());
            blend.setIntensity(blendMix);
            group.addFilter(blend);
        }
        group.addFilter(new AdjustFilter(brightness, contrast, saturation, fade));
        return group;
    }

    public void release() {
        // Clears the view and drops the three layer references; the layer bitmaps are not recycled
        // here.
        imageView.setImageDrawable(null);
        layer1 = null;
        layer2 = null;
        layer2Mask = null;
    }

    private Bitmap prepareLayer2() {
        int width = layer2.getWidth();
        int height = layer2.getHeight();
        // Starts fully transparent at layer 2's own size, so whatever layer 2 does not cover stays
        // clear.
        Bitmap prepared = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(prepared);

        Matrix flip = new Matrix();
        // Mirrors about the centre, so the flipped image stays in the bitmap: with a width of 200,
        // x = 50 lands on 150.
        flip.setScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1, width / 2f, height / 2f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Integer arithmetic: 50 percent gives 50 * 255 / 100 = 127.
        paint.setAlpha(layer2Alpha * 255 / 100);
        canvas.drawBitmap(layer2, flip, paint);

        // Must come after layer 2 is drawn, because DST_IN scales what is already on the canvas by
        // the mask's alpha; drawn first, it would have nothing to keep.
        if (BitmapChecker.isValid(layer2Mask)) {
            Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            maskPaint.setColorFilter(new ColorMatrixColorFilter(LUMINANCE_TO_ALPHA));
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // The mask is stretched over layer 2's full bounds, whatever the mask's own size.
            canvas.drawBitmap(layer2Mask, null, new Rect(0, 0, width, height), maskPaint);
        }
        return prepared;
    }

    public interface BlendListener {
        void onBlendStart();

        void onBlendEnd();
    }
}
