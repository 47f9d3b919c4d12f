/*
 * Wraps an Audience Network interstitial behind InterstitialAdProvider and ActivityContract. load
 * builds a fresh ad and listener. The loaded flag becomes true when the SDK reports a load, and
 * false again on the next load or after show. Failures log the SDK message and call the failure
 * listener. Dismissing a shown ad calls the close listener. Both listeners are read when callbacks
 * fire, so they can be set before or after load.
 */
package com.pelvitix.util.ads;

import android.content.Context;

import com.analytics.event.EventLogger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.pelvitix.util.lifecycle.ActivityContract;

import java.util.HashMap;

public class FacebookInterstitialAd implements InterstitialAdProvider, ActivityContract {
  /**
   * Tells callers whether an ad is ready. A failed load leaves it false, because load reset it
   * first.
   */
  private boolean loaded = false;
  private InterstitialAd interstitialAd;
  private AdCloseListener closeListener;
  private AdFailureListener failureListener;

  @Override
  public void load(final Context context, String adUnitId) {
    try {
      final HashMap<String, String> params = new HashMap<String, String>();
      params.put("adsource", "audience");
      params.put("adtype", "interstitial");
      params.put("adUnitId", adUnitId);

      // A new request has no ad until it loads.
      loaded = false;
      interstitialAd = new InterstitialAd(context, adUnitId);

      interstitialAd.setAdListener(new InterstitialAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
          loaded = true;
        }

        @Override
        public void onError(Ad ad, AdError error) {
          String message = error.getErrorMessage();
          params.put("errormessage", message);
          EventLogger.log(context, "loadAdFailed", params);
          if (failureListener != null) {
            failureListener.onFailure();
          }
        }

        @Override
        public void onAdClicked(Ad ad) {}

        @Override
        public void onInterstitialDisplayed(Ad ad) {}

        @Override
        public void onInterstitialDismissed(Ad ad) {
          if (closeListener != null) {
            closeListener.onClose();
          }
        }
      });

      interstitialAd.loadAd();
      EventLogger.log(context, "loadAd", params);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setCloseListener(AdCloseListener listener) {
    this.closeListener = listener;
  }

  @Override
  public void setFailureListener(AdFailureListener listener) {
    this.failureListener = listener;
  }

  @Override
  public boolean isLoaded() {
    return loaded;
  }

  @Override
  public void show() {
    // Show is gated on the SDK's isAdLoaded rather than on the flag; when no ad is ready the call
    // does nothing.
    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
      interstitialAd.show();
      loaded = false;
    }
  }

  /**
   * Releases the current ad only; the listener fields are left as they are.
   */
  @Override
  public void destroy() {
    if (interstitialAd != null) {
      interstitialAd.destroy();
    }
  }
}
