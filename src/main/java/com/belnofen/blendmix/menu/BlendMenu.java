/*
 * Shows a horizontal list of blend-mode previews, a strength seek bar and an OK button. setBitmaps
 * builds a BlendModeAdapter over a fixed list of seventeen modes and the two bitmaps, and
 * setListLayout gives it an item width and installs it. A tap on a cell highlights it through the
 * adapter and reports the FilterType at that position. Bar moves are forwarded as raw progress,
 * and no copy of the value is kept here.
 */
package com.belnofen.blendmix.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.util.lifecycle.ActivityContract;
import com.pelvitix.util.menu.BaseMenu;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;
import com.belnofen.blendmix.R;
import com.belnofen.blendmix.modes.BlendModeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a blend mode and a strength. setBitmaps must run before setListLayout, which uses the
 * adapter it creates.
 */
public class BlendMenu extends BaseMenu implements ActivityContract {

    public interface BlendMenuListener {
        void onConfirm();

        void onStrengthChanged(int progress);

        void onModeSelected(FilterType type);

    }


    private SeekBar seekBar;

    /**
     * Null until setListener; every callback checks it, so events before then are dropped.
     */
    private BlendMenuListener listener;

    private ListAdapterView modeList;


    /**
     * Null until setBitmaps runs; both setListLayout and the item click handler dereference it.
     */
    private BlendModeAdapter adapter;

    public BlendMenu(Context context) {
        super(context);

    }

    @Override
    protected int getContentID() {
        return R.layout.menu_blend_mode;
    }

    public void setListener(BlendMenuListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        seekBar = (SeekBar) this.findViewById(R.id.mode_menu_seek);
        // Starting strength of 50 on the bar; the listener hears of a value only once the bar
        // changes.
        seekBar.setProgress(50);
        modeList = (ListAdapterView) this.findViewById(R.id.mode_menu_list);
    }

    /**
     * offset is not used. The mode list gets its adapter only here, so it stays empty until this
     * is called.
     */
    public void setListLayout(int offset, int width) {
        adapter.setItemWidth(width);
        modeList.setAdapter(adapter);
    }

    public void setBitmaps(Bitmap baseBitmap, Bitmap blendBitmap) {
        // List order fixes each cell's position, and the click handler maps positions back through
        // the adapter, so position 2 yields MULTIPLY and position 16 yields SUBTRACT.
        List<FilterType> filterTypes = new ArrayList<>();
        filterTypes.add(FilterType.NORMAL);
        filterTypes.add(FilterType.SCREEN);
        filterTypes.add(FilterType.MULTIPLY);
        filterTypes.add(FilterType.LIGHTED);
        filterTypes.add(FilterType.DARKEN);
        filterTypes.add(FilterType.SOFTLIGHT);
        filterTypes.add(FilterType.HARDLIGHT);
        filterTypes.add(FilterType.ADD);
        filterTypes.add(FilterType.OVERLAY);
        filterTypes.add(FilterType.COLORDODGE);
        filterTypes.add(FilterType.COLORBURN);
        filterTypes.add(FilterType.LINEARBURN);
        filterTypes.add(FilterType.LUMINOSITY);
        filterTypes.add(FilterType.DIVIDE);
        filterTypes.add(FilterType.DIFFERENCE);
        filterTypes.add(FilterType.EXCLUSION);
        filterTypes.add(FilterType.SUBTRACT);
        // Every call replaces the adapter. The new one reaches the list only through
        // setListLayout.
        adapter = new BlendModeAdapter(context, filterTypes);
        adapter.setBitmaps(baseBitmap, blendBitmap);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

        findViewById(R.id.mode_menu_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    // Every change is passed on, including ones not made by the user, since
                    // fromUser is not checked.
                    listener.onStrengthChanged(progress);
                }
            }
        });

        modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The highlight moves to the tapped cell first; getItem(position) then returns the
                // mode at that index of the list built in setBitmaps.
                adapter.selectPosition(position);
                if (listener != null) {
                    listener.onModeSelected(adapter.getItem(position));
                }
            }
        });
    }


    @Override
    public void destroy() {
    }
}
