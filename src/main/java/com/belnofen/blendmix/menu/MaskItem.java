/*
 * Builds a list item whose renderer is a MaskItemView for the given context.
 */
package com.belnofen.blendmix.menu;

import android.content.Context;

import com.pelvitix.util.list.ListItem;

public class MaskItem extends ListItem {

	public MaskItem(Context context) {
		super(context);
		renderer = new MaskItemView(context);
	}
}
