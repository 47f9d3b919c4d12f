/*
 * Sends an image straight to one named app instead of through a chooser.
 */
package com.pelvitix.util.share.apps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.pelvitix.util.R;
import com.pelvitix.util.launch.AppLauncher;

public class AppShareHelper {
    /**
     * Sends the image to the app with that package; the user is told when it isn't installed.
     */
    public static void share(Context context, String appPackage, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // setPackage restricts the send to that app, so the start fails when the app is absent or
        // takes no images, and the toast tells the user.
        intent.setPackage(appPackage);
        if (!AppLauncher.start(context, intent)) {
            Toast.makeText(context, R.string.warning_app_not_installed, Toast.LENGTH_LONG).show();
        }
    }
}
