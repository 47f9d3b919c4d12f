/*
 * Base for drawing list entries; ListItem.draw calls drawContent and then drawSelection, and
 * ListItem.setIconPath fills icon.
 */
package com.pelvitix.util.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws one list entry into the region of its cell: its content, then the selection mark when the
 * entry is selected.
 */
public abstract class ItemRenderer {
    protected Context context;
    /**
     * Null before setIconPath runs, and also when the asset could not be decoded, so drawContent
     * must allow for it.
     */
    protected Bitmap icon;
    protected Rect bounds = new Rect();

    public ItemRenderer(Context context) {
        this.context = context;
    }

    protected abstract void drawContent(Canvas canvas, Rect region, Paint paint);

    protected abstract void drawSelection(Canvas canvas, Rect region, Paint paint);
}
