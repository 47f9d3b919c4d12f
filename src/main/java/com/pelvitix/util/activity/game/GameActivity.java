/*
 * Shows a web page in a WebView with JavaScript turned on. The page comes from the "url" extra of
 * the Intent that started the activity. prepare reads the extra, initViews loads it, and destroy
 * frees the WebView.
 */
package com.pelvitix.util.activity.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.WebView;
import com.pelvitix.util.R;
import com.pelvitix.util.activity.BaseAdActivity;

@SuppressLint("SetJavaScriptEnabled")
public class GameActivity extends BaseAdActivity
{

	protected String url = null;

	protected WebView webView;

	@Override
	protected void prepare()
	{
		Intent intent = getIntent();
		if (intent != null) url = intent.getStringExtra("url");

		// A missing Intent or extra leaves url null, and the activity is then marked as finishing.
		if (url == null) finishing = true;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_game;
	}

	@Override
	protected void initViews()
	{
		webView = (WebView) findViewById(R.id.game_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void initListeners()
	{
	}

	@Override
	protected void initAds()
	{
	}

	@Override
	public void destroy()
	{
		// webView stays null when initViews never ran.
		if (webView != null) webView.destroy();
	}

	@Override
	protected void configure()
	{
		// Only the banner is turned on here.
		bannerEnabled = true;
	}

}
