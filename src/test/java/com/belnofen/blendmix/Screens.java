/*
 * Test helper for screen checks: it saves what an activity's window draws as a PNG, collects the
 * visible texts of a view tree, and waits for the activity to start another one.
 */
package com.belnofen.blendmix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: a screen as a PNG under target/screens, and the texts it shows.
 */
public class Screens {
    public static File shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Buttons and other TextView subclasses count, empty texts are left out, and the order is
        // depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * The next activity the screen starts, waiting up to 20 s for its worker threads.
     */
    public static Intent awaitNextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        // 400 rounds of 50 ms make the 20 s; each round lets worker threads run, then runs posted
        // main-thread tasks, then polls.
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the intent consumes it, so a later call returns the next one; the method
            // returns null once the time runs out.
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }
}
