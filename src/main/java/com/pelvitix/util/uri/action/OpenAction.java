/*
 * Wraps a view intent in a chooser so any default viewer is passed over and the user picks one
 * each time; ViewAction reports a failure.
 */
package com.pelvitix.util.uri.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the image with an app the user picks each time.
 */
public class OpenAction {
    public static void perform(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        ViewAction.start(activity, Intent.createChooser(intent, null));
    }
}
