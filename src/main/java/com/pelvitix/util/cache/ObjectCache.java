/*
 * Base for lists that fill themselves once at construction: the constructor calls the subclass's
 * load, which adds entries through addItem.
 */
package com.pelvitix.util.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items that a subclass fills in load, which runs once from the constructor.
 */
public abstract class ObjectCache {
    protected Context context;
    /**
     * Initialised before the constructor body, so it is ready when load runs; subclass fields are
     * not yet initialised at that point.
     */
    private final List<Object> items = new ArrayList<>();

    public ObjectCache(Context context) {
        this.context = context;
        load();
    }

    protected abstract void load();

    public void addItem(Object item) {
        items.add(item);
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    /**
     * Returns the live list itself, so changes made through it show in getItem and getCount.
     */
    public List<Object> getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }
}
