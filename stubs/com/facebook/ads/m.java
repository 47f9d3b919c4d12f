/* Stand-in for the Audience Network SDK's native ad m (not available here): b() (load) always reports no fill; it never has content. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class m implements a_2 {
    private d listener;

    // The ad's icon image; the stand-in never has one.
    public static class Image {}

    public m(Context context, String placementId) {}

    // Set listener.
    public void a(d listener) {
        this.listener = listener;
    }

    // Load.
    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(m.this, new c("No fill"));
                }
            }
        });
    }

    // Destroy.
    public void c() {
        listener = null;
    }

    // Called before binding a loaded ad; nothing to do here.
    public void t() {}

    // Title.
    public String g() {
        return null;
    }

    // Body.
    public String h() {
        return null;
    }

    // Call to action.
    public String i() {
        return null;
    }

    // Social context.
    public String j() {
        return null;
    }

    // Icon.
    public Image e() {
        return null;
    }

    // Puts an image into a view; there is never an image to put.
    public static void a(Image image, ImageView view) {}

    // Registers a view for clicks; nothing is ever clickable.
    public void a(View view) {}
}
