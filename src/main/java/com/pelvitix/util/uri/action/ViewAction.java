/*
 * Opens an image Uri in a viewer, and holds the shared start step that the edit, open and share
 * actions use to warn when nothing can handle their intents.
 */
package com.pelvitix.util.uri.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.pelvitix.util.R;
import com.pelvitix.util.launch.AppLauncher;

/**
 * Hands the image to a viewer.
 */
public class ViewAction {
    public static void perform(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        start(activity, intent);
    }

    /**
     * Tells the user when no installed app takes the intent.
     */
    static void start(Activity activity, Intent intent) {
        if (!AppLauncher.start(activity, intent)) {
            Toast.makeText(activity, R.string.warning_no_app, Toast.LENGTH_LONG).show();
        }
    }
}
