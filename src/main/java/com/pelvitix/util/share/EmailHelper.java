/*
 * Composes an e-mail through the system chooser, with optional recipients and an optional
 * attachment.
 */
package com.pelvitix.util.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelvitix.util.launch.AppLauncher;

public class EmailHelper {
    /**
     * Opens the user's choice of e-mail app with a new mail; to and attachment may be null.
     */
    public static void sendEmail(Context context, String[] to, String subject, String text, Uri attachment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps registered for mail.
        intent.setType("message/rfc822");
        if (to != null) intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (attachment != null) intent.putExtra(Intent.EXTRA_STREAM, attachment);
        // The chooser keeps a default app from being picked silently; the start result is ignored.
        AppLauncher.start(context, Intent.createChooser(intent, null));
    }
}
