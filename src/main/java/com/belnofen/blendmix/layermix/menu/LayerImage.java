/*
 * Wraps an asset path as the entry type for the layer list.
 */
package com.belnofen.blendmix.layermix.menu;

import com.pelvitix.util.list.AssetItem;

public class LayerImage extends AssetItem {
    public LayerImage(final String path) {
        super(path);
    }
}
