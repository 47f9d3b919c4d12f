/*
 * Starts ACTION_EDIT for an image Uri without a chooser, so a default editor may open directly;
 * when none is found, ViewAction shows its warning toast.
 */
package com.pelvitix.util.uri.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands the image to an editor.
 */
public class EditAction {
    public static void perform(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(uri, "image/*");
        ViewAction.start(activity, intent);
    }
}
