/*
 * Adapter that shows ListItems as fixed-width cells, each drawing itself through ListItem.draw.
 * Width and selection are held here, and changing either calls notifyDataSetChanged. An observing
 * view then asks getView again, which reuses cells, sets their item and state, and invalidates
 * them so they redraw.
 */
package com.pelvitix.viewgroup.scroll.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvitix.util.display.DisplayUtils;
import com.pelvitix.util.list.ListItem;

import java.util.List;

/**
 * Shows ListItems as cells of one width in dp, drawing the selected one with its selection mark.
 */
public class ScrollAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Must hold ListItem objects, because getView casts each one.
     */
    private final List<?> items;
    /**
     * In dp; 0 makes every cell zero pixels wide until setItemWidth is called.
     */
    private int itemWidth = 0;
    /**
     * -1 means that no cell shows the selection mark.
     */
    private int selectedPosition = -1;

    public ScrollAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemWidth(int width) {
        itemWidth = width;
        notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convert view of any other type is not reused.
        ItemCell cell = convertView instanceof ItemCell ? (ItemCell) convertView : new ItemCell(context);
        cell.item = (ListItem) items.get(position);
        cell.selected = position == selectedPosition;
        ViewGroup.LayoutParams params = cell.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Converted on every call, which is why the width is given in dp: 60 dp at density 2 gives
        // 120 px.
        params.width = DisplayUtils.dpToPx(context, itemWidth);
        cell.setLayoutParams(params);
        // Only the cell's fields changed, so a reused cell would keep its old drawing unless
        // invalidated.
        cell.invalidate();
        return cell;
    }

    private static class ItemCell extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final Rect region = new Rect();
        private ListItem item;
        private boolean selected;

        ItemCell(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            region.set(0, 0, getWidth(), getHeight());
            // The region spans the whole cell, so the renderer draws relative to the cell's own
            // origin.
            item.draw(canvas, region, paint, selected);
        }
    }
}
