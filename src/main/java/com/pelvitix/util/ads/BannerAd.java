/*
 * Loads an AdMob banner into a container the caller supplies, and shows it only after it has
 * loaded. loadBanner stores the container and builds an AdView. The AdView's listener either moves
 * the view into the container on success, or logs the failure and tells the failure listener.
 * loadBanner then sends an empty request and logs a loadAd event. The listener field is read only
 * when a failure arrives, so setListener works any time before that. destroy empties the container
 * and releases the AdView.
 */
package com.pelvitix.util.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.analytics.event.EventLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvitix.util.display.DisplayUtils;
import com.pelvitix.util.lifecycle.ActivityContract;

import java.util.HashMap;

public class BannerAd implements ActivityContract {
  private AdView adView;
  private ViewGroup container;
  private AdFailureListener listener;

  /**
   * Any throwable during setup or the request is printed and swallowed, so the loadAd event is
   * logged only when every earlier step succeeded.
   */
  public void loadBanner(final Context context,
      String adUnitId, boolean smartBanner, final ViewGroup container) {
    try {
      // The listener captures this map, made fresh on each call, so a failure adds errormessage to
      // the same keys this request logged.
      final HashMap<String, String> params = new HashMap<String, String>();
      params.put("adsource", "admob");
      params.put("adtype", "banner");
      params.put("adUnitId", adUnitId);

      this.container = container;

      // For smart banners, the container's layout height is set to 90 dp converted to pixels
      // before the ad arrives.
      if (smartBanner) {
        container.getLayoutParams().height = DisplayUtils.dpToPx(context, 90.0F);
      }

      adView = new AdView(context);

      adView.setAdUnitId(adUnitId);
      if (smartBanner) {
        adView.setAdSize(AdSize.SMART_BANNER);
      } else {
        adView.setAdSize(AdSize.BANNER);
      }

      adView.setAdListener(new AdListener() {
        @Override
        public void onAdFailedToLoad(int error) {
          // Four known AdMob codes are logged by constant name, and any other code as its decimal
          // text, so an unlisted code 42 is logged as "42".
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
          // The container is cleared only when a failure listener is set; with none, the failure
          // is only logged and any earlier content stays.
          if (listener != null) {
            container.removeAllViews();
            listener.onFailure();
          }
        }

        @Override
        public void onAdLoaded() {
          // An Android view can have only one parent, so the AdView is detached from any earlier
          // parent before it goes into the emptied container.
          ViewParent parent = adView.getParent();
          if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
          }
          BannerAd.this.container.removeAllViews();
          BannerAd.this.container.addView(adView);
        }

        @Override
        public void onAdOpened() {}

        @Override
        public void onAdClosed() {}

        @Override
        public void onAdLeftApplication() {}
      });
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
      EventLogger.log(context, "loadAd", params);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public void setListener(AdFailureListener listener) {
    this.listener = listener;
  }

  /**
   * Expects loadBanner to have set the container. Empties the container, then releases the AdView
   * if one was built.
   */
  @Override
  public void destroy() {
    container.removeAllViews();
    if (adView != null) {
      adView.destroy();
    }
  }
}
