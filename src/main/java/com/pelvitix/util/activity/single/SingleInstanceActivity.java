package com.pelvitix.util.activity.single;

import android.os.Bundle;
import com.analytics.event.EventLogger;
import com.pelvitix.util.activity.BaseAdActivity;

/**
 * Only one instance may run: the running flag on the application is taken here and cleared in
 * onDestroy, which then ends the whole process. An instance that finished at once (a duplicate)
 * leaves both alone.
 */
public abstract class SingleInstanceActivity extends BaseAdActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 已有实例在运行时直接结束
		if (!finishing)
		{
			if (app.isRunning()) finishing = true;
			else app.setRunning(true);
		}

		if (finishing) finish();
	}

	@Override
	protected void onDestroy()
	{
		if (!finishing) app.setRunning(false);
		super.onDestroy();
		if (finishing) return;

		EventLogger.onExit(activity);

		// 退出
		System.exit(0);
	}

}
