/*
 * List item that draws its cell with LayerItemRenderer.
 */
package com.belnofen.blendmix.layermix.menu;

import android.content.Context;

import com.pelvitix.util.list.ListItem;

public class LayerItemView extends ListItem {
    public LayerItemView(Context context) {
        super(context);
        renderer = new LayerItemRenderer(context);
    }
}
