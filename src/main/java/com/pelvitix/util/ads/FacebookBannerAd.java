/*
 * Loads an Audience Network banner of BANNER_HEIGHT_50 size into a container the caller supplies.
 * loadBanner keeps the container and attaches a listener. On load, the listener puts the view in
 * the container; on error, it logs the SDK's message and tells the failure listener. loadBanner
 * then starts the request and logs loadAd. destroy clears the container and releases the view.
 */
package com.pelvitix.util.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.analytics.event.EventLogger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.pelvitix.util.lifecycle.ActivityContract;

import java.util.HashMap;

public class FacebookBannerAd implements ActivityContract {
  private ViewGroup container;
  private AdView facebookAdView;
  private AdFailureListener listener;

  public void loadBanner(final Context context,
      String adUnitId, boolean smartBanner, final ViewGroup container) {
    try {
      final HashMap<String, String> params = new HashMap<String, String>();
      params.put("adsource", "audience");
      params.put("adtype", "banner");
      params.put("adUnitId", adUnitId);

      this.container = container;

      facebookAdView = new AdView(context, adUnitId, AdSize.BANNER_HEIGHT_50);
      facebookAdView.setAdListener(new AdListener() {

        @Override
        public void onAdLoaded(Ad ad) {
          // A view can hold only one parent, so it is detached from any earlier one before being
          // added.
          ViewParent parent = facebookAdView.getParent();
          if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(facebookAdView);
          }
          FacebookBannerAd.this.container.removeAllViews();
          FacebookBannerAd.this.container.addView(facebookAdView);
        }

        @Override
        public void onError(Ad ad, AdError error) {
          // The SDK's error text becomes errormessage, logged with this request's other keys.
          String message = error.getErrorMessage();
          params.put("errormessage", message);
          EventLogger.log(context, "loadAdFailed", params);
          // Clearing the container and notifying happen together, and only when a listener is set.
          if (listener != null) {
            container.removeAllViews();
            listener.onFailure();
          }
        }

        @Override
        public void onAdClicked(Ad ad) {}
      });
      facebookAdView.loadAd();
      EventLogger.log(context, "loadAd", params);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public void setListener(AdFailureListener listener) {
    this.listener = listener;
  }

  /**
   * Needs loadBanner to have run first, since container is assigned only there.
   */
  @Override
  public void destroy() {
    container.removeAllViews();
    if (facebookAdView != null) {
      facebookAdView.destroy();
    }
  }
}
