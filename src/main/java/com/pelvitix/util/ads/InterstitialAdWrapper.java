/*
 * Wraps an AdMob interstitial behind InterstitialAdProvider. load creates a new ad with the unit
 * id, a listener and an empty request. The listener sets the loaded flag on success. On failure it
 * logs a named error code and calls the failure listener. When the ad closes, it calls the close
 * listener. Callers check isLoaded and then call show, which clears the flag.
 */
package com.pelvitix.util.ads;

import android.content.Context;

import com.analytics.event.EventLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public class InterstitialAdWrapper implements InterstitialAdProvider {
  /**
   * Set by the listener, and reset at each load and after show; a failed load leaves it false.
   */
  private boolean loaded = false;
  private InterstitialAd interstitialAd;
  private AdCloseListener closeListener;
  private AdFailureListener failureListener;

  @Override
  public void load(final Context context, String adUnitId) {
    try {
      final HashMap<String, String> params = new HashMap<String, String>();
      params.put("adsource", "admob");
      params.put("adtype", "interstitial");
      params.put("adUnitId", adUnitId);

      // A new request has no ad until it loads.
      loaded = false;
      interstitialAd = new InterstitialAd(context);
      interstitialAd.setAdUnitId(adUnitId);
      interstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
          if (closeListener != null) {
            closeListener.onClose();
          }
        }

        @Override
        public void onAdLoaded() {
          loaded = true;
        }

        @Override
        public void onAdFailedToLoad(int error) {
          // Known codes map to their constant names and any other code to its number as text, so
          // code 42 is logged as "42".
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
          if (failureListener != null) {
            failureListener.onFailure();
          }
        }
      });
      // A new empty default request is built on every load.
      AdRequest adRequest = new AdRequest.Builder().build();
      interstitialAd.loadAd(adRequest);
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
    // Uses the SDK's own isLoaded check, so show does nothing until the ad is ready; after a
    // display the flag drops back to false.
    if (interstitialAd != null && interstitialAd.isLoaded()) {
      interstitialAd.show();
      loaded = false;
    }
  }
}
