/* Stand-in for the Audience Network SDK's banner view g (not available here): a() (load) always reports no fill; the view stays empty. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class g extends FrameLayout implements a_2 {
    private d listener;

    public g(Context context, String placementId, f adSize) {
        super(context);
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    // Load.
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(g.this, new c("No fill"));
                }
            }
        });
    }

    // Destroy.
    public void b() {
        listener = null;
    }
}
