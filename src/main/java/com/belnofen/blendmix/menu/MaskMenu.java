/*
 * Lists the masks from MaskLoader in a horizontal scroll list with the first one highlighted. It
 * reports a tapped mask's AssetItem and the OK button to the listener. The adapter is built from
 * the loader's items, and the click handler uses one position for both the adapter and the loader.
 */
package com.belnofen.blendmix.menu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelvitix.util.screen.ScreenUtil;
import com.pelvitix.util.list.AssetItem;
import com.pelvitix.util.menu.BaseMenu;
import com.pelvitix.viewgroup.scroll.adapter.ScrollAdapter;
import com.pelvitix.viewgroup.scroll.horizontal.ListAdapterView;
import com.belnofen.blendmix.R;

public class MaskMenu extends BaseMenu {

	private ListAdapterView maskList;

	private ScrollAdapter maskAdapter;
	private MaskLoader maskProvider;

	public interface MaskMenuListener {
		void onConfirm();

		void onMaskSelected(AssetItem mask);
	}

	public MaskMenuListener listener;

	public MaskMenu(Context context) {
		super(context);

	}

	@Override
	protected int getContentID() {
		return R.layout.menu_mask;
	}

	public void setListener(MaskMenuListener listener) {
		this.listener = listener;
	}

	@Override
	protected void initViews() {
		maskList = (ListAdapterView) findViewById(R.id.mask_menu_list);
	}

	@Override
	protected void initData() {
		maskProvider = new MaskLoader(context);
		maskAdapter = new ScrollAdapter(context, maskProvider.getItems());
		maskAdapter.setItemWidth(50);
		// The width is 50 unless the screen width divided by the mask count is larger, so a short
		// list is spread across the screen: 1080 over 12 masks gives 90, while 30 masks give 36
		// and the width stays 50.
		if (ScreenUtil.getScreenWidth(context) / maskProvider.getCount() > 50) {
			maskAdapter.setItemWidth(ScreenUtil.getScreenWidth(context) / maskProvider.getCount());
		}
		// Highlights the first cell only; the listener is not told of it.
		maskAdapter.selectPosition(0);
		maskList.setAdapter(maskAdapter);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.mask_menu_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onConfirm();
				}
			}
		});

		maskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				maskAdapter.selectPosition(position);
				if (listener != null) {
					listener.onMaskSelected(maskProvider.getMask(position));
				}
			}
		});
	}

	public void setLayoutHeight(int height) {

	}

}
