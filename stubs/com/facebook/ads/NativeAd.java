/* Stand-in for the Audience Network SDK's NativeAd (not available here): loadAd() always reports no fill; it never has content. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    private AdListener listener;

    // The ad's icon image; the stand-in never has one.
    public static class Image {}

    public NativeAd(Context context, String placementId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeAd.this, new AdError("No fill"));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    // Called before binding a loaded ad; nothing to do here.
    public void unregisterView() {}

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    // Puts an image into a view; there is never an image to put.
    public static void downloadAndDisplayImage(Image image, ImageView view) {}

    // Registers a view for clicks; nothing is ever clickable.
    public void registerViewForInteraction(View view) {}
}
