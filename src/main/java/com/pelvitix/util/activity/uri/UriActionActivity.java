/*
 * A base class for screens that act on the data URI of their Intent. prepare stores that URI and
 * finishes when there is none. The inner listeners read uri at click time and pass it to the open,
 * edit, share or view action, or show its save path.
 */
package com.pelvitix.util.activity.uri;

import android.net.Uri;
import android.view.View;
import com.pelvitix.util.activity.BaseAdActivity;
import com.pelvitix.util.path.UriPathUtil;
import com.pelvitix.util.uri.action.EditAction;
import com.pelvitix.util.uri.action.OpenAction;
import com.pelvitix.util.uri.action.ShareAction;
import com.pelvitix.util.uri.action.ViewAction;

public abstract class UriActionActivity extends BaseAdActivity
{

	protected Uri uri;

	@Override
	protected void prepare()
	{
		// Activities started without data get a null URI and are finished at once.
		uri = getIntent().getData();
		if (uri == null) finish();
	}

	public class OpenClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			OpenAction.perform(activity, uri);
		}
	}

	public class EditClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			EditAction.perform(activity, uri);
		}
	}

	public class ShareClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			ShareAction.perform(activity, uri);
		}
	}

	public class ViewClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			ViewAction.perform(activity, uri);
		}
	}

	/**
	 * Puts "Save Path:" plus the path UriPathUtil gives for uri into the inherited toast, then
	 * shows it.
	 */
	public class SavePathClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// 显示保存路径
			toast.setText("Save Path:" + UriPathUtil.getPath(uri));
			toast.show();
		}
	}

}
