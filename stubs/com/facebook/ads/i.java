/* Stand-in for the Audience Network SDK's interstitial i (not available here): a() (load) always reports no fill; c() stays false and d() shows nothing. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i implements a_2 {
    private k listener;

    public i(Context context, String placementId) {}

    // Set listener.
    public void a(k listener) {
        this.listener = listener;
    }

    // Load.
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(i.this, new c("No fill"));
                }
            }
        });
    }

    // Destroy.
    public void b() {
        listener = null;
    }

    // Is loaded.
    public boolean c() {
        return false;
    }

    // Show.
    public void d() {}
}
