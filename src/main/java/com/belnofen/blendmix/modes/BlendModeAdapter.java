/*
 * Builds one preview cell per FilterType: a cell_scroll_blend FrameLayout holding a GPUImageView
 * and a selection indicator found by id. The GPUImageView shows baseBitmap filtered by that mode
 * with blendBitmap at intensity 0.8, and getView reads both bitmaps whenever it builds a preview.
 * getView and selectPosition share selectedPosition, selectedView and viewCache. getView records
 * each view it returns under its position and shows the indicator of the selected position.
 * selectPosition moves the visible indicator to a cell already in the cache.
 */
package com.belnofen.blendmix.modes;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.pelvitix.filter.FilterFactory;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.filter.core.BaseFilter;
import com.pelvitix.filter.view.GPUImageView;
import com.pelvitix.util.display.DisplayUtils;
import com.pelvitix.util.lifecycle.ActivityContract;
import com.belnofen.blendmix.R;

import java.util.ArrayList;
import java.util.List;

public class BlendModeAdapter extends ArrayAdapter<FilterType> implements ActivityContract {

    private Bitmap baseBitmap;
    private Bitmap blendBitmap;

    private int count = -1;
    private int selectedPosition = -1;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The indicator currently shown; selectPosition hides it before showing another.
     */
    private View selectedView;
    private List<ModeHolder> holders = new ArrayList<>();
    /**
     * Maps a position to the last view getView returned for it; selectPosition can change
     * indicators only of views found here.
     */
    private SparseArray<View> viewCache = new SparseArray<>();
    private int itemWidth = 0;
    private int itemHeight = 0;

    public BlendModeAdapter(Context context, List<FilterType> filterTypes) {
        super(context, R.layout.cell_scroll_blend, filterTypes);
        this.context = context;
        inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (filterTypes != null)
            count = filterTypes.size();
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    public void setBitmaps(Bitmap baseBitmap, Bitmap blendBitmap) {
        this.baseBitmap = baseBitmap;
        this.blendBitmap = blendBitmap;

    }

    /**
     * The position is stored even when no view is cached for it, so getView shows its indicator
     * once that cell is built. With a cached view, the previous indicator is hidden and the cell's
     * own indicator shown; selecting the same cell twice just keeps it visible.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        View cacheView = viewCache.get(position);
        if (cacheView != null) {
            ModeHolder holder = (ModeHolder) cacheView.getTag();
            View view = holder.indicator;
            if (view != selectedView) {
                if (selectedView != null)
                    selectedView.setVisibility(View.INVISIBLE);
                selectedView = view;
            }
            if (selectedView != null)
                selectedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModeHolder holder = null;
        View itemView = convertView;
        try {
            FilterType type = getItem(position);

            if (itemView == null) {
                itemView = inflater.inflate(R.layout.cell_scroll_blend, parent, false);

                // set size of itemView
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                // itemWidth is in dp and is converted here; when it is 0 the layout's own width is
                // kept.
                if (itemWidth > 0) {
                    params.width = DisplayUtils.dpToPx(context, this.itemWidth);
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                if (itemHeight > 0)
                    params.height = DisplayUtils.dpToPx(context, this.itemHeight);
                itemView.setLayoutParams(params);

                // add image view to itemView
                GPUImageView gpuImageView = new GPUImageView(context);
                FrameLayout frameLayout = (FrameLayout) itemView;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

                // A 2 dp margin on every side insets the preview from the cell's edges.
                int padding = DisplayUtils.dpToPx(context, 2.0f);
                lp.setMargins(padding, padding, padding, padding);
                frameLayout.addView(gpuImageView, lp);

                View indicator = itemView.findViewById(R.id.iconSelected);
                holder = new ModeHolder();
                holder.indicator = indicator;
                holder.mode = type;

                gpuImageView.setImage(this.baseBitmap);
                BaseFilter baseFilter = FilterFactory.createFilter(context, holder.mode, blendBitmap);
                // Previews use the filter at 0.8 rather than full strength.
                baseFilter.setIntensity(1 - 0.2f);
                gpuImageView.setFilterNotRecycle(baseFilter);
                itemView.setTag(holder);
                holders.add(holder);

            } else {
                holder = (ModeHolder) itemView.getTag();
                // The recycled cell may have been the selected one at its old position, so its
                // indicator is hidden, and shown again below only if this position is selected.
                holder.indicator.setVisibility(View.INVISIBLE);

                // Child 1 is the preview added when the cell was built; removing it before adding
                // a new one keeps one preview per cell.
                if (((FrameLayout) itemView).getChildCount() > 1)
                    ((FrameLayout) itemView).removeViewAt(1);

                GPUImageView gpuImageView = new GPUImageView(context);

                FrameLayout frameLayout = (FrameLayout) itemView;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                int padding = DisplayUtils.dpToPx(context, 2.0f);
                lp.setMargins(padding, padding, padding, padding);

                frameLayout.addView(gpuImageView, lp);

                gpuImageView.setImage(baseBitmap);
                BaseFilter baseFilter = FilterFactory.createFilter(context, type, blendBitmap);
                // The same intensity of 0.8 as a freshly inflated cell.
                baseFilter.setIntensity(1 - 0.2f);
                gpuImageView.setFilterNotRecycle(baseFilter);
            }
            if (selectedPosition == position) {
                selectedView = holder.indicator;
                selectedView.setVisibility(View.VISIBLE);
            }
            viewCache.put(position, itemView);
        } catch (Exception e) {

        }
        // If setup threw, the view is returned as far as it was built, or null when inflation
        // itself failed.
        return itemView;
    }

    @Override
    public void destroy() {

    }
}
