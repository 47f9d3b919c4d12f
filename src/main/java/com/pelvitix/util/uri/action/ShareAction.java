/*
 * Sends an image through the system chooser; the Uri goes as EXTRA_STREAM rather than as data, as
 * send intents expect.
 */
package com.pelvitix.util.uri.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers the image to any app that takes image/*.
 */
public class ShareAction {
    public static void perform(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        ViewAction.start(activity, Intent.createChooser(intent, null));
    }
}
