/*
 * Base for menu panels that inflate their own layout and wire themselves up during construction,
 * so a subclass only supplies the layout and three setup steps.
 */
package com.pelvitix.util.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Inflates getContentID() into itself, then runs initViews, initData and initListeners in that
 * order.
 */
public abstract class BaseMenu extends FrameLayout {
    protected Context context;

    public BaseMenu(Context context) {
        super(context);
        // Every constructor runs init, so the hooks run before the subclass's field initialisers,
        // and any subclass field with an initialiser is assigned afterwards, overwriting what the
        // hooks stored.
        init(context);
    }

    public BaseMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Attaching to this view makes the layout's root children of the menu itself.
        LayoutInflater.from(context).inflate(getContentID(), this, true);
        initViews();
        initData();
        initListeners();
    }

    protected abstract int getContentID();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();
}
