/*
 * Builds the list of promoted packages, leaving out the running app's own package so the app never
 * lists itself. load calls addItem in the fixed order written here. Each line compares
 * context.getPackageName() with one AppPackages constant and adds that constant only when they
 * differ. For example, running as BLEND_MIX skips the BLEND_MIX line, so IMAGE_BLUR is followed
 * directly by COLOR_SPLASH.
 */
package com.pelvitix.util.activity.apps;

import android.content.Context;
import com.pelvitix.util.cache.ObjectCache;
import com.pelvitix.util.config.AppPackages;

public class OtherAppsLoader extends ObjectCache
{

	public OtherAppsLoader(Context context)
	{
		super(context);
	}

	@Override
	protected void load()
	{
		// The first group is four packages. INSTA_SAVE has an icon in AppCell but is never added
		// here.
		if (!context.getPackageName().equals(AppPackages.IMAGE_BLUR)) addItem(AppPackages.IMAGE_BLUR);
		if (!context.getPackageName().equals(AppPackages.BLEND_MIX)) addItem(AppPackages.BLEND_MIX);
		if (!context.getPackageName().equals(AppPackages.COLOR_SPLASH)) addItem(AppPackages.COLOR_SPLASH);
		if (!context.getPackageName().equals(AppPackages.INSTA_SQUARE)) addItem(AppPackages.INSTA_SQUARE);

		// The second group of four follows the first in the list.
		if (!context.getPackageName().equals(AppPackages.SQUARE_PIC)) addItem(AppPackages.SQUARE_PIC);
		if (!context.getPackageName().equals(AppPackages.UNFOLLOWER)) addItem(AppPackages.UNFOLLOWER);
		if (!context.getPackageName().equals(AppPackages.SQUARE_QUICK_PRO)) addItem(AppPackages.SQUARE_QUICK_PRO);
		if (!context.getPackageName().equals(AppPackages.MIRROR_PHOTO)) addItem(AppPackages.MIRROR_PHOTO);

		// The last four complete the twelve candidates.
		if (!context.getPackageName().equals(AppPackages.SQUARE_MASTER)) addItem(AppPackages.SQUARE_MASTER);
		if (!context.getPackageName().equals(AppPackages.PATTERNATOR)) addItem(AppPackages.PATTERNATOR);
		if (!context.getPackageName().equals(AppPackages.SQUARE_INSTA_PIC)) addItem(AppPackages.SQUARE_INSTA_PIC);
		if (!context.getPackageName().equals(AppPackages.SIGHT_CAMERA)) addItem(AppPackages.SIGHT_CAMERA);
	}

}
