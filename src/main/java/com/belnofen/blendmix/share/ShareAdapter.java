/*
 * Adapts a ShareItems provider to a grid: the count, icons and labels all come from the provider
 * by position. getItem returns the position itself, while getItemName returns the provider's item
 * as a String, which ShareActivity uses to route taps.
 */
package com.belnofen.blendmix.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvitix.util.share.ShareItems;

public class ShareAdapter extends BaseAdapter {

    private Context context;
    private ShareItems provider;

    public ShareAdapter(Context context) {
        this.context = context;
        provider = new ShareItems(context);
    }

    public String getItemName(int position) {
        return (String)provider.getItem(position);
    }

    @Override
    public int getCount() {
        return provider.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the item. Callers that need the name use getItemName.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates ShareItemView cells.
        ShareItemView itemView = (ShareItemView) (convertView == null ? new ShareItemView(context)
                : convertView);
        itemView.setItem(provider.getIcon(position), provider.getLabel(position));
        return itemView;
    }
}
