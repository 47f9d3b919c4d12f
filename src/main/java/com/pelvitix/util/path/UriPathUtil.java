/*
 * Turns a Uri into a filesystem path by taking its path component.
 */
package com.pelvitix.util.path;

import android.net.Uri;

public class UriPathUtil {
    /**
     * The file path of a file:// Uri, as the app saves its images.
     */
    public static String getPath(Uri uri) {
        return uri.getPath();
    }
}
