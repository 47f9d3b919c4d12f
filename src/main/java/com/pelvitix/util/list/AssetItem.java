/*
 * Immutable holder of an asset path, attached to list entries as their data.
 */
package com.pelvitix.util.list;

/**
 * An entry that stands for one file in the app's assets.
 */
public class AssetItem {
    private final String path;

    public AssetItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
