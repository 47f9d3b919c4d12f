/*
 * Makes file names from the current time.
 */
package com.pelvitix.util.naming;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileNameUtil {
    /**
     * A name from the current time, down to the millisecond, without an extension.
     */
    public static String newFileName() {
        // Locale.US keeps ASCII digits whatever the device language; two calls in the same
        // millisecond give the same name.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
