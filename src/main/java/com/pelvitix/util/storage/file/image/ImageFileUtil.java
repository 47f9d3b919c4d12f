/*
 * Builds File and Uri locations for named images in an app's folder under the external storage
 * root.
 */
package com.pelvitix.util.storage.file.image;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Working image files of an app, kept in its folder on external storage.
 */
public class ImageFileUtil {
    public static File getFile(String packageName, String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/files");
        // Creates the folder on every call so the returned file can be written at once; mkdirs
        // returns false for an existing folder, and that result is ignored.
        folder.mkdirs();
        return new File(folder, name);
    }

    public static Uri getUri(String packageName, String name) {
        return Uri.fromFile(getFile(packageName, name));
    }
}
