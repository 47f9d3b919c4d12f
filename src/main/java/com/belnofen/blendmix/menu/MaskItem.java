package com.belnofen.blendmix.menu;

import android.content.Context;

import com.pelvitix.util.item.Item;

public class MaskItem extends Item {

	public MaskItem(Context context) {
		super(context);
		// Every mask item draws through a MaskItemView.
		itemView = new MaskItemView(context);
	}
}
