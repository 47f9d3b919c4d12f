/*
 * Fills the cache from the asset "layer/mask/list", one mask name per line. Each trimmed,
 * non-blank name becomes a MaskItem, so "soft" gives the data path "layer/mask/soft.dat" and the
 * icon path "layer/mask/icon/soft.png". Any exception stops reading and keeps the items added so
 * far.
 */
package com.belnofen.blendmix.menu;

import android.content.Context;

import com.pelvitix.util.cache.ObjectCache;
import com.pelvitix.util.list.AssetItem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MaskLoader extends ObjectCache {

	public MaskLoader(Context context) {
		super(context);
	}

	protected MaskItem createMaskItem(String maskPath, String iconPath) {
		MaskItem item = new MaskItem(context);
		item.setPath(maskPath);
		item.setData(new AssetItem(maskPath));
		item.setIconPath(iconPath);
		return item;
	}

	@Override
	protected void load() {
		try {
			InputStream is = context.getAssets().open("layer/mask/list");
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = br.readLine()) != null) {
				String name = line.trim();
				if (!name.equals("")) {
					addItem(createMaskItem("layer/mask/" + name + ".dat",
							"layer/mask/icon/" + name + ".png"));
				}
			}
			if (br != null)
				br.close();

		} catch (Exception e) {
		}
	}

	@Override
	public Object getItem(int index) {
		return getMask(index);
	}

	public AssetItem getMask(int index) {
		return ((MaskItem) super.getItem(index)).getData();
	}

}
