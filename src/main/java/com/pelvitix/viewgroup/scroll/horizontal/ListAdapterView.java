/*
 * A horizontal strip that lays an adapter's views out in a row. setAdapter registers a data
 * observer, so every notifyDataSetChanged reruns fill. fill passes existing children back to
 * getView for reuse, swaps in any new view, drops extras, and rebinds click listeners that forward
 * positions to the item click listener.
 */
package com.pelvitix.viewgroup.scroll.horizontal;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal list of an adapter's views, rebuilt whenever the adapter's data changes. A tap on a
 * view reports its position to the item click listener, with no AdapterView as parent.
 */
public class ListAdapterView extends HorizontalScrollView {
    private LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener listener;

    /**
     * Kept in a field so that the same instance can be unregistered when the adapter changes.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public ListAdapterView(Context context) {
        super(context);
        init(context);
    }

    public ListAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Stretches the row to the viewport width when its views are narrower.
        setFillViewport(true);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter from refilling this view after a switch;
        // adapter must not be null.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    private void fill() {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child already at index i is offered as the convert view, so a count of 3 over 5
            // children reuses the first three.
            View old = i < row.getChildCount() ? row.getChildAt(i) : null;
            final View view = adapter.getView(i, old, row);
            if (view != old) {
                // Replacing at the same index keeps the children in adapter order.
                if (old != null) row.removeViewAt(i);
                row.addView(view, i);
            }
            final int position = i;
            // Rebound on every fill, so each view reports its current position after the data
            // changes.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setAdapter still
                    // receives clicks; the parent argument is always null.
                    if (listener != null) listener.onItemClick(null, view, position, adapter.getItemId(position));
                }
            });
        }
        while (row.getChildCount() > count) row.removeViewAt(count);
    }
}
