/*
 * App-wide settings: a flag the app's screens can set and read, a fixed limit on image size, and
 * ad ids. Each ad getter reads its id from a string resource on every call.
 */
package com.pelvitix.util.app;

import android.app.Application;

import com.pelvitix.util.R;

/**
 * The app's Application: its ad unit ids, the largest image side it loads, and whether its main
 * screen is running.
 */
public class AppApplication extends Application {
    private static final int MAX_IMAGE_SIZE = 1280;

    /**
     * A plain field with no synchronisation, false until setRunning is called.
     */
    private boolean running = false;

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public int getMaxImageSize() {
        return MAX_IMAGE_SIZE;
    }

    public String getAdmobAppId() {
        return getString(R.string.admob_app_id);
    }

    public String getAdmobBannerId() {
        return getString(R.string.admob_banner_id);
    }

    public String getAdmobInterstitialId() {
        return getString(R.string.admob_interstitial_id);
    }

    public String getNativeExpressAdId() {
        return getString(R.string.admob_native_express_id);
    }

    public String getFacebookBannerId() {
        return getString(R.string.facebook_banner_id);
    }

    public String getFacebookInterstitialId() {
        return getString(R.string.facebook_interstitial_id);
    }

    public String getFacebookNativeAdId() {
        return getString(R.string.facebook_native_id);
    }

    public String getVideoAdId() {
        return getString(R.string.vungle_app_id);
    }
}
