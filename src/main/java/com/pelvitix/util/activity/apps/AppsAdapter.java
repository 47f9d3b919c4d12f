/*
 * Adapts the package list from OtherAppsLoader to a grid of AppCells. getView reuses the
 * convertView the grid passes in when there is one, binds it to its package and to the listener,
 * and records it by position in a SparseArray. destroy walks that array to free each cell's
 * bitmap.
 */
package com.pelvitix.util.activity.apps;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.pelvitix.util.lifecycle.ActivityContract;

public class AppsAdapter extends BaseAdapter implements ActivityContract
{

	private Context context;
	private OtherAppsLoader loader;
	private SparseArray<AppCell> cells = new SparseArray<AppCell>();
	private AppCell.AppCellListener listener;

	public AppsAdapter(Context context)
	{
		this.context = context;
		this.loader = new OtherAppsLoader(context);
	}

	public void setListener(AppCell.AppCellListener listener)
	{
		this.listener = listener;
	}

	@Override
	public int getCount()
	{
		// The item count and items come straight from the loader.
		return loader.getCount();
	}

	@Override
	public Object getItem(int position)
	{
		return loader.getItem(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			view = new AppCell(context);
		}

		AppCell cell = (AppCell) view;
		// getItem returns an Object, and String.valueOf turns it into the package string.
		cell.setAppPackage(String.valueOf(loader.getItem(position)));
		cell.setListener(listener);

		// Keeps one cell per position key, so destroy reaches the cell most recently bound there.
		if (cells.get(position) != null) cells.remove(position);
		cells.put(position, cell);

		return view;
	}

	@Override
	public void destroy()
	{
		for (int i = 0; i < cells.size(); i++)
			try
			{
				// get(i) looks up by key, and here the key is a grid position.
				cells.get(i).destroy();
			}
			catch (Exception e)
			{
			}
	}

}
