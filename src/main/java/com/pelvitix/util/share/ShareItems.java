/*
 * Supplies the share screen's entries by position from three parallel tables: the key an item
 * handler acts on, the label shown, and the icon drawable.
 */
package com.pelvitix.util.share;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pelvitix.util.R;
import com.pelvitix.util.constant.ShareKeys;

/**
 * The share screen's items: the app's own actions, then the apps the image can be sent to, named
 * by their packages.
 */
public class ShareItems {
    /**
     * The first seven keys are action names and the rest are app package names. All three tables
     * must stay equal in length and order, since getCount reads only NAMES and a shorter table
     * would throw at its last positions.
     */
    private static final String[] NAMES = {"Save", "Email", ShareKeys.SHARE, ShareKeys.EDIT, ShareKeys.VIEW,
            "More", "Game", "com.instagram.android", "com.facebook.katana", "com.whatsapp", "com.twitter.android"};
    private static final String[] LABELS = {"Save", "Email", "Share", "Edit", "View", "More", "Game",
            "Instagram", "Facebook", "WhatsApp", "Twitter"};
    private static final int[] ICONS = {R.drawable.share_save, R.drawable.share_email, R.drawable.share_share,
            R.drawable.share_edit, R.drawable.share_view, R.drawable.share_more, R.drawable.share_game,
            R.drawable.share_instagram, R.drawable.share_facebook, R.drawable.share_whatsapp, R.drawable.share_twitter};

    private final Context context;

    public ShareItems(Context context) {
        this.context = context;
    }

    public int getCount() {
        return NAMES.length;
    }

    public Object getItem(int position) {
        return NAMES[position];
    }

    public String getLabel(int position) {
        return LABELS[position];
    }

    public Drawable getIcon(int position) {
        // Resolves the icon through the context's resources each time it is asked for.
        return context.getResources().getDrawable(ICONS[position]);
    }
}
