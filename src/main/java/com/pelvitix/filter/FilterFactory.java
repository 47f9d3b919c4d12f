/*
 * Builds a registered filter with its bitmap attached, and runs a filter on a bitmap in the
 * background, relaying the result to a callback.
 */
package com.pelvitix.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelvitix.filter.factory.FilterRegistry;
import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.filter.callback.FilterCallback;
import com.pelvitix.filter.core.BaseFilter;
import com.pelvitix.filter.core.BlendModeFilter;

public class FilterFactory {
    public static BaseFilter createFilter(Context context, FilterType filterType, Bitmap bitmap) {
        // The cast assumes any non-null registry result is a BlendModeFilter. Only a null result
        // falls back to a plain BaseFilter, which gets no bitmap.
        BlendModeFilter filter = (BlendModeFilter) FilterRegistry.create(context, filterType);
        if (filter == null) {
            return new BaseFilter();
        } else {
            filter.setBitmap(bitmap);
            return filter;
        }
    }

    public static void applyFilterAsync(final Bitmap bitmap, final BaseFilter filter, final FilterCallback callback) {
        // The wrapper forwards the result unchanged; it arrives on the Handler thread of the
        // FilterProcessor that applyAsync creates.
        FilterProcessor.applyAsync(bitmap, filter, new FilterCallback() {
            @Override
            public void onResult(Bitmap result) {
                callback.onResult(result);
            }
        });
    }
}
