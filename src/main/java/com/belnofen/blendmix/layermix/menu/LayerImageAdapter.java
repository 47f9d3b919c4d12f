/*
 * Builds the layer list from the asset file layer/image/list. Each trimmed, non-blank line becomes
 * a LayerItemView that carries the full asset path, an icon path and a LayerImage. getItem returns
 * that LayerImage rather than the view. Any exception while reading ends loading silently and
 * keeps the items already added.
 */
package com.belnofen.blendmix.layermix.menu;

import android.content.Context;

import com.pelvitix.util.cache.ObjectCache;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LayerImageAdapter extends ObjectCache {
    protected LayerItemView createItem(final String fullPath, final String thumbPath) {
        final LayerItemView item = new LayerItemView(context);
        item.setPath(fullPath);
        item.setIconPath(thumbPath);
        item.setData(new LayerImage(fullPath));
        return item;
    }

    public LayerImageAdapter(final Context context) {
        super(context);
    }

    @Override
    protected void load() {
        try {
            InputStream inputStream = context.getAssets().open("layer/image/list");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String fileName = null;
            while ((fileName = reader.readLine()) != null) {
                // A line " wave.png " gives layer/image/wave.png with the icon
                // layer/image/icon/wave.png.jpg; blank lines are skipped.
                fileName = fileName.trim();
                if (!fileName.equals("")) {
                    addItem(createItem("layer/image/" + fileName, "layer/image/icon/" + fileName + ".jpg"));
                }
            }

            if (reader != null) reader.close();
        } catch (Exception e) {
        }
    }

    public LayerImage getLayerImage(int position) {
        return (LayerImage) ((LayerItemView) super.getItem(position)).getData();
    }

    @Override
    public Object getItem(int position) {
        // Return the layer image at the position
        return getLayerImage(position);
    }
}
