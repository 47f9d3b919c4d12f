/*
 * A bottom menu view for photo blending that inflates menu_photoblend, shows thumbnails of the two
 * layers, and reports taps on its controls to one MenuListener. The controls are five buttons plus
 * the second layer thumbnail. initViews must run before initListeners, because initListeners
 * attaches a handler to layer2Image, which initViews looks up. The click handlers read the
 * listener only at tap time, so setListener can be called before or after the views are set up.
 * The setters change the view directly and keep no state of their own.
 */
package com.belnofen.blendmix.photoblend.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelvitix.util.display.DisplayUtils;
import com.pelvitix.util.menu.BaseMenu;
import com.belnofen.blendmix.R;

public class PhotoBlendMenu extends BaseMenu {
    private ImageView layer1Image;
    private ImageView layer2Image;
    /**
     * Null until setListener is called. Every click handler checks it, so taps made before then do
     * nothing.
     */
    private MenuListener listener;

    public PhotoBlendMenu(Context context) {
        super(context);
    }

    public PhotoBlendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoBlendMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        layer1Image = (ImageView) findViewById(R.id.photoblend_menu_layer1_imageview);
        layer2Image = (ImageView) findViewById(R.id.photoblend_menu_layer2_imageview);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        findViewById(R.id.photoblend_menu_mode).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onModeClick();
            }
        });
        findViewById(R.id.photoblend_menu_adjust).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onAdjustClick();
            }
        });
        findViewById(R.id.photoblend_menu_fliph).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onFlipHorizontalClick();
            }
        });
        findViewById(R.id.photoblend_menu_flipv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onFlipVerticalClick();
            }
        });
        findViewById(R.id.photoblend_menu_mask).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onMaskClick();
            }
        });
        // Only the second layer thumbnail is tappable. layer1Image gets no click handler.
        layer2Image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onLayerClick();
            }
        });
    }

    @Override
    protected int getContentID() {
        return R.layout.menu_photoblend;
    }

    public void setLayer1Bitmap(Bitmap bitmap) {
        layer1Image.setImageBitmap(bitmap);
        // Hides the blank placeholder for layer one. Nothing in this class shows it again, even if
        // a later bitmap is null.
        findViewById(R.id.photoblend_menu_layerblank1).setVisibility(INVISIBLE);
    }

    public void setLayer2Bitmap(Bitmap bitmap) {
        layer2Image.setImageBitmap(bitmap);
        findViewById(R.id.photoblend_menu_layerblank2).setVisibility(INVISIBLE);
    }


    public void setLayoutHeight(int height) {
        // height is in dp and converted to pixels, so 50 becomes 50 times the screen density. Only
        // the existing params object is changed and no layout is requested here.
        findViewById(R.id.photoblend_menu_top).getLayoutParams().height = DisplayUtils.dpToPx(context, height);
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per tappable control. None of them carries arguments, so the receiver must know
     * the menu's current state itself.
     */
    public interface MenuListener {
        void onModeClick();
        void onAdjustClick();
        void onFlipHorizontalClick();
        void onFlipVerticalClick();
        void onMaskClick();
        void onLayerClick();
    }
}
