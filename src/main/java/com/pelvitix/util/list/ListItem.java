/*
 * A scroll-list entry that hands drawing to its renderer; a subclass must set the renderer before
 * setIconPath or draw is called, or both throw NullPointerException.
 */
package com.pelvitix.util.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelvitix.util.media.load.bitmap.AssetBitmapLoader;

/**
 * One entry of a scroll list: the asset it stands for, its icon and the renderer a subclass sets.
 */
public class ListItem {
    protected Context context;
    protected ItemRenderer renderer;
    private String path;
    private AssetItem data;

    public ListItem(Context context) {
        this.context = context;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The icon is loaded from the assets at once.
     */
    public void setIconPath(String iconPath) {
        // Decodes synchronously on the calling thread; a missing or unreadable asset leaves the
        // icon null.
        renderer.icon = AssetBitmapLoader.load(context, iconPath);
    }

    public void setData(AssetItem data) {
        this.data = data;
    }

    public AssetItem getData() {
        return data;
    }

    public void draw(Canvas canvas, Rect region, Paint paint, boolean selected) {
        renderer.drawContent(canvas, region, paint);
        // The mark is drawn after the content so that it sits on top.
        if (selected) renderer.drawSelection(canvas, region, paint);
    }
}
