/*
 * Bottom menu with five buttons and a horizontal list of layer images. Each button forwards to the
 * MenuActionListener once one is set. A tap in the list highlights that position and reports its
 * LayerImage. initData wraps a LayerImageAdapter in a ScrollAdapter with position 0 preselected,
 * but the list gets its adapter only in setListLayout, so it stays empty until the activity calls
 * that method.
 */
package com.belnofen.blendmix.layermix.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.util.menu.BaseMenu;
import com.pelvitix.viewgroup.scroll.adapter.ScrollAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;
import com.belnofen.blendmix.R;

public class LayerMixMenu extends BaseMenu {

    private MenuActionListener listener;

    @Override
    protected void initViews() {
        layerList = (ListAdapterView) findViewById(R.id.layermix_menu_layerlist);
    }

    private ListAdapterView layerList;  // The frame to display the layer images

    private LayerImageAdapter layerImages;  // The data source of the layer images
    private ScrollAdapter layerAdapter;    // The adapter for the list view

    /**
     * Sets each item's width to the given height, which makes square cells, then attaches the
     * adapter. The activity passes menuHeight - menuOffset, for example 194 - 50 = 144.
     */
    public void setListLayout(int offset, int height) {
        layerAdapter.setItemWidth(height);
        layerList.setAdapter(layerAdapter);
    }

    @Override
    protected void initData() {
        layerImages = new LayerImageAdapter(context);
        layerAdapter = new ScrollAdapter(context, layerImages.getItems());
        // Preselecting position 0 matches getFirstLayerImage, which the activity loads as the
        // starting overlay.
        layerAdapter.selectPosition(0);
    }

    @Override
    protected void initListeners() {
        // The blend mode button
        findViewById(R.id.layermix_menu_mode).setOnClickListener(new View.OnClickListener() {
            // Each button does nothing until setListener has been called.
            @Override
            public void onClick(final View view) {
                if (listener != null) listener.showBlendModePanel();
            }
        });

        // The filter adjustment button
        findViewById(R.id.layermix_menu_adjust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (listener != null) listener.showFilterPanel();
            }
        });

        // The flip horizontal button
        findViewById(R.id.layermix_menu_fliph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (listener != null) listener.flipHorizontal();
            }
        });

        // The flip vertical button
        findViewById(R.id.layermix_menu_flipv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (listener != null) listener.flipVertical();
            }
        });

        // The mask button
        findViewById(R.id.layermix_menu_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (listener != null) listener.showMaskPanel();
            }
        });

        // The layer images list view
        layerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The highlight moves before the listener is notified, even with no listener set.
                // The list position indexes layerImages directly because the ScrollAdapter was
                // built on its item list.
                layerAdapter.selectPosition(position);
                if (listener != null) listener.onLayerSelected(layerImages.getLayerImage(position));
            }
        });
    }

    @Override
    protected int getContentID() {
        return R.layout.menu_layermix;
    }

    public LayerMixMenu(Context context) {
        super(context);
    }

    public LayerMixMenu(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LayerMixMenu(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The activity's MenuActionHandler implements this: the show methods open side panels, and the
     * others act on the overlay layer at once.
     */
    public interface MenuActionListener {
        void showBlendModePanel();
        void onLayerSelected(LayerImage layerImage);

        void showFilterPanel();
        void flipHorizontal();
        void flipVertical();

        void showMaskPanel();
    }

    public LayerImage getFirstLayerImage() {
        // Reads item 0 of the loaded list, the entry preselected in initData.
        return layerImages.getLayerImage(0);
    }

    public void setListener(MenuActionListener listener) {
        this.listener = listener;
    }
}
