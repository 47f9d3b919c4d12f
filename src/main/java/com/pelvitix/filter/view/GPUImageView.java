/*
 * An ImageView that shows its image through a filter. setImage and setFilterNotRecycle each store
 * their part and redraw at once through render. render has a FilterRenderer draw the image at its
 * own size, turns the bottom-up frame into a top-down bitmap and shows it. Until a filter is set,
 * the BaseFilter default passes the image through unchanged.
 */
package com.pelvitix.filter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pelvitix.filter.core.BaseFilter;
import com.pelvitix.filter.render.FilterRenderer;
import com.pelvitix.util.bitmap.BitmapChecker;
import com.pelvitix.util.bitmap.BitmapUtil;

/**
 * Shows an image through a filter, as a GL surface would: the frame's bottom row at the bottom.
 */
public class GPUImageView extends ImageView {
    private Bitmap image;
    private BaseFilter filter = new BaseFilter();
    private Bitmap shown;

    public GPUImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImage(Bitmap image) {
        this.image = image;
        render();
    }

    /**
     * The filter is kept, not destroyed, so it can draw again.
     */
    public void setFilterNotRecycle(BaseFilter filter) {
        this.filter = filter;
        render();
    }

    private void render() {
        // Without a usable image a new filter is only stored, and it is drawn at the next
        // setImage.
        if (BitmapChecker.isInvalid(image)) return;
        int width = image.getWidth();
        int height = image.getHeight();
        FilterRenderer renderer = new FilterRenderer(filter);
        // The image is not recycled, since every filter change draws it again.
        renderer.setImageBitmap(image, false);
        int[] frame = renderer.drawFrame(width, height);
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            // Reverses the rows: with height 3, frame row 2, the top one, becomes bitmap row 0, so
            // an image drawn without a vertical flip shows upright.
            System.arraycopy(frame, row * width, pixels, (height - 1 - row) * width, width);
        }
        Bitmap old = shown;
        shown = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        setImageBitmap(shown);
        // The old bitmap is recycled only after the view holds the new one, so the view never
        // shows a recycled bitmap.
        BitmapUtil.recycle(old);
    }
}
