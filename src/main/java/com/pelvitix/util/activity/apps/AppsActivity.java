/*
 * A screen listing other apps in a grid. initViews finds the GridView, initData attaches an
 * AppsAdapter, and initListeners gives that adapter a listener, so initData must run before
 * initListeners. A tap on the developer name opens a store page. A tap on an app launches an
 * activity in that package through AppLauncher. destroy passes on to the adapter so each bound
 * cell frees its icon.
 */
package com.pelvitix.util.activity.apps;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import com.pelvitix.util.R;
import com.pelvitix.util.activity.BaseAdActivity;
import com.pelvitix.util.config.AppPackages;
import com.pelvitix.util.launch.AppLauncher;

public class AppsActivity extends BaseAdActivity
{

	private AppsAdapter adapter;

	private GridView gridView;

	@Override
	protected void prepare()
	{
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_apps;
	}

	@Override
	protected void initViews()
	{
		gridView = (GridView) findViewById(R.id.apps_gridview);
	}

	@Override
	protected void initData()
	{
		adapter = new AppsAdapter(activity);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void initListeners()
	{
		findViewById(R.id.apps_top_nav).setOnClickListener(new ExitClickListener());
		// The adapter hands this listener to every cell it binds in getView.
		adapter.setListener(new AppCell.AppCellListener()
		{

			@Override
			public void onDeveloperClick()
			{
				// 去看看该开发者其他应用
				Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
				// ACTION_VIEW lets whatever handles the https link open the developer page.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}

			@Override
			public void onAppClick(String appPackage)
			{
				// 决定activity的名称
				String activityName = appPackage + ".home.HomeActivity";

				// 有自己的activity
				if (appPackage.equals(AppPackages.PATTERNATOR)) activityName = AppPackages.PATTERNATOR_ACTIVITY;
				// These three packages replace the default name with their own class name. For
				// example, a package "a.b" would otherwise get "a.b.home.HomeActivity".
				if (appPackage.equals(AppPackages.SQUARE_QUICK_PRO)) activityName = AppPackages.SQUARE_QUICK_PRO_ACTIVITY;
				if (appPackage.equals(AppPackages.SIGHT_CAMERA)) activityName = AppPackages.SIGHT_CAMERA_ACTIVITY;

				// 加载activity
				AppLauncher.launch(activity, appPackage, activityName);
			}
		});
	}

	@Override
	protected void initAds()
	{
	}

	@Override
	public void destroy()
	{
		adapter.destroy();
	}

	@Override
	protected void configure()
	{
		// These are inherited flags that turn on the banner, the interstitial and the exit
		// confirmation for this screen.
		bannerEnabled = true;
		interstitialEnabled = true;
		confirmExit = true;
	}

}
