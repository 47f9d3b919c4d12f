/*
 * A grid cell that shows one app's icon and name for the package it is given and reports taps to
 * an AppCellListener. setAppPackage stores the package and calls initData, which picks the asset
 * icon and label matching that AppPackages constant. Taps on the icon or name report onAppClick
 * with the current package, and taps on the app_devname view report onDeveloperClick. The loaded
 * Bitmap belongs to this cell and is recycled before each reload and in destroy.
 */
package com.pelvitix.util.activity.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.pelvitix.util.R;
import com.pelvitix.util.media.load.bitmap.AssetBitmapLoader;
import com.pelvitix.util.bitmap.BitmapUtil;
import com.pelvitix.util.config.AppPackages;
import com.pelvitix.util.lifecycle.ActivityContract;
import com.pelvitix.util.menu.BaseMenu;

public class AppCell extends BaseMenu implements ActivityContract
{

	/**
	 * Package being shown. It is set only through setAppPackage and is passed unchanged to
	 * onAppClick.
	 */
	private String appPackage;
	private String displayName;

	private ImageView iconView;
	private TextView nameView;

	/**
	 * Icon decoded from assets by initData and recycled by this cell.
	 */
	private Bitmap bitmap;
	private AppCellListener listener;

	public AppCell(Context context)
	{
		super(context);
	}

	@Override
	protected void initViews()
	{
		iconView = (ImageView) findViewById(R.id.app_icon);
		nameView = (TextView) findViewById(R.id.app_name);
	}

	@Override
	protected void initData()
	{
		// The view lets go of the bitmap before it is recycled, so it never draws a recycled
		// bitmap.
		iconView.setImageBitmap(null);
		BitmapUtil.recycle(bitmap);

		// Each if compares appPackage with one AppPackages constant using ==. None has an else, so
		// all thirteen tests run on every call.
		if (appPackage == AppPackages.SQUARE_MASTER)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/galleresize.png");
			displayName = "SquareMaster";
		}
		if (appPackage == AppPackages.INSTA_SQUARE)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/squarepic.png");
			displayName = "InstaSquare";
		}
		if (appPackage == AppPackages.SQUARE_PIC)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/intag.png");
			displayName = "SquarePic";
		}
		if (appPackage == AppPackages.BLEND_MIX)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/blendmix.png");
			displayName = "BlendMix";
		}
		if (appPackage == AppPackages.MIRROR_PHOTO)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/mirrorpic.png");
			displayName = "MirrorPhoto";
		}
		if (appPackage == AppPackages.PATTERNATOR)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/patternator.png");
			displayName = "Patternator";
		}
		if (appPackage == AppPackages.SIGHT_CAMERA)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/sight.png");
			displayName = "SightCamera";
		}
		if (appPackage == AppPackages.SQUARE_INSTA_PIC)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/snapphoto.png");
			displayName = "SquareInstaPic";
		}
		if (appPackage == AppPackages.SQUARE_QUICK_PRO)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/squarequick.png");
			displayName = "SquareQuickPro";
		}
		if (appPackage == AppPackages.INSTA_SAVE)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/instasave.png");
			displayName = "InstaSave";
		}
		if (appPackage == AppPackages.IMAGE_BLUR)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/imageblur.png");
			displayName = "ImageBlur";
		}
		if (appPackage == AppPackages.COLOR_SPLASH)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/colorsplash.png");
			displayName = "ColorSplash";
		}
		if (appPackage == AppPackages.UNFOLLOWER)
		{
			bitmap = AssetBitmapLoader.load(context, "ui/rec/unfollower.png");
			displayName = "Unfollower";
		}

		iconView.setImageBitmap(bitmap);
		nameView.setText(displayName);
	}

	@Override
	protected void initListeners()
	{
		iconView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The null check drops any tap made before setListener has been called.
				if (listener != null) listener.onAppClick(appPackage);
			}
		});

		nameView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null) listener.onAppClick(appPackage);
			}
		});

		// The developer label reports onDeveloperClick, which carries no package.
		findViewById(R.id.app_devname).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null) listener.onDeveloperClick();
			}
		});
	}

	@Override
	protected int getContentID()
	{
		return R.layout.cell_app;
	}

	@Override
	public void destroy()
	{
		iconView.setImageBitmap(null);
		BitmapUtil.recycle(bitmap);
	}

	/**
	 * Stores the package and redraws at once through initData. AppsAdapter rebinds a reused cell
	 * this way.
	 */
	public void setAppPackage(String appPackage)
	{
		this.appPackage = appPackage;
		initData();
	}

	public void setListener(AppCellListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Tap callbacks for a cell. AppsActivity implements them and passes them in through
	 * AppsAdapter.
	 */
	public interface AppCellListener
	{
		public void onDeveloperClick();

		public void onAppClick(String appPackage);
	}

}
