/*
 * A composite filter. The frame passes through the filters in the order they were added, each
 * seeing the previous one's output, and an empty group leaves the frame unchanged.
 */
package com.pelvitix.filter.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its filters one after the other on the same frame.
 */
public class FilterGroup extends BaseFilter {
    private final List<BaseFilter> filters = new ArrayList<>();

    public void addFilter(BaseFilter filter) {
        filters.add(filter);
    }

    public List<BaseFilter> getFilters() {
        // The live list, not a copy, so filters added through it also run.
        return filters;
    }

    @Override
    public void filter(int[] frame, int width, int height) {
        for (BaseFilter filter : filters) {
            filter.filter(frame, width, height);
        }
    }

    @Override
    public void destroy() {
        // Passes destroy on to every member, so destroying the group is enough.
        for (BaseFilter filter : filters) {
            filter.destroy();
        }
    }
}
