/*
 * Tag kept on each blend cell: its mode and selection indicator.
 */
package com.belnofen.blendmix.modes;

import android.view.View;

import com.pelvitix.filter.model.type.FilterType;

public class ModeHolder {
    public FilterType mode;
    public View indicator;
}
