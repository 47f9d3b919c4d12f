/*
 * Loads an AdMob native express ad of a fixed size and puts it in a container the caller supplies
 * once it has loaded. loadNativeExpress records the container, builds the ad view with a listener
 * and sends an empty request. On success the view replaces the container's children. On failure
 * the error code is logged by name and the failure listener is called. destroy empties the
 * container.
 */
package com.pelvitix.util.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.analytics.event.EventLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pelvitix.util.lifecycle.ActivityContract;

import java.util.HashMap;

public class NativeExpressAdWrapper implements ActivityContract {
  private ViewGroup container;
  private AdFailureListener listener;
  private boolean visible = true;
  private boolean enabled = true;

  public void loadNativeExpress(final Context context, String adUnitId, final ViewGroup container) {
    // Assigned before the try block, so destroy can still clear the container if building the
    // request throws.
    this.container = container;
    try {
      final HashMap<String, String> params = new HashMap<String, String>();
      params.put("adsource", "admob");
      params.put("adtype", "nativeExpress");
      params.put("adUnitId", adUnitId);

      // The ad view is kept only through the listener and the container, never in a field.
      final NativeExpressAdView adView = new NativeExpressAdView(context);
      adView.setAdUnitId(adUnitId);
      // AdMob sizes are in dp, so this asks for 320 wide by 300 high.
      adView.setAdSize(new AdSize(320, 300));
      adView.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
          // A view may have only one parent, so it is detached from any earlier one before being
          // re-added.
          ViewParent parent = adView.getParent();
          if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
          }
          container.removeAllViews();
          container.addView(adView);
        }

        @Override
        public void onAdFailedToLoad(int error) {
          // Named codes are logged by constant name; any other, for example 42, is logged as "42".
          if (AdRequest.ERROR_CODE_INVALID_REQUEST == error) {
            params.put("errormessage", "ERROR_CODE_INVALID_REQUEST");
          } else if (AdRequest.ERROR_CODE_INTERNAL_ERROR == error) {
            params.put("errormessage", "ERROR_CODE_INTERNAL_ERROR");
          } else if (AdRequest.ERROR_CODE_NETWORK_ERROR == error) {
            params.put("errormessage", "ERROR_CODE_NETWORK_ERROR");
          } else if (AdRequest.ERROR_CODE_NO_FILL == error) {
            params.put("errormessage", "ERROR_CODE_NO_FILL");
          } else {
            params.put("errormessage", String.valueOf(error));
          }
          EventLogger.log(context, "loadAdFailed", params);
          // The container is emptied only when a failure listener is set.
          if (listener != null) {
            container.removeAllViews();
            listener.onFailure();
          }
        }

        @Override
        public void onAdOpened() {}

        @Override
        public void onAdClosed() {}

        @Override
        public void onAdLeftApplication() {}
      });
      adView.loadAd(new AdRequest.Builder().build());
      EventLogger.log(context, "loadAd", params);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public void setListener(AdFailureListener listener) {
    this.listener = listener;
  }

  @Override
  public void destroy() {
    if (container != null) {
      container.removeAllViews();
    }
  }
}
