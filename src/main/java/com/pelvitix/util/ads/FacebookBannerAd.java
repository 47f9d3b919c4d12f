package com.pelvitix.util.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.analytics.event.EventLogger;
import com.pelvitix.util.lifecycle.ActivityContract;

import java.util.HashMap;

/**
 * Audience banner following the same steps as BannerAd; the smartBanner argument has no effect
 * here.
 */
public class FacebookBannerAd implements ActivityContract {
  private ViewGroup container;
  private com.facebook.ads.g facebookAdView;
  private AdFailureListener listener;

  public void loadBanner(final Context context,
      String adUnitId, boolean smartBanner, final ViewGroup container) {
    try {
      final HashMap<String, String> params = new HashMap<String, String>();
      params.put("adsource", "audience");
      params.put("adtype", "banner");
      params.put("adUnitId", adUnitId);

      this.container = container;

      facebookAdView = new com.facebook.ads.g(context, adUnitId, com.facebook.ads.f.c);
      facebookAdView.setAdListener(new com.facebook.ads.d() {

        @Override
        public void a(com.facebook.ads.a_2 ad) {
          // Detach first, because addView throws if the view already has a parent.
          ViewParent parent = facebookAdView.getParent();
          if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(facebookAdView);
          }
          FacebookBannerAd.this.container.removeAllViews();
          FacebookBannerAd.this.container.addView(facebookAdView);
        }

        @Override
        public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c error) {
          // The SDK's error text is logged as it is, with no mapping of codes as in the Admob
          // wrappers.
          String message = error.b();
          params.put("errormessage", message);
          EventLogger.log(context, "loadAdFailed", params);
          // The container is cleared only when a failure listener is set.
          if (listener != null) {
            container.removeAllViews();
            listener.onFailure();
          }
        }

        @Override
        public void b(com.facebook.ads.a_2 ad) {}
      });
      facebookAdView.a();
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
    // destroy needs loadBanner to have run, because container is used without a null check.
    container.removeAllViews();
    if (facebookAdView != null) {
      facebookAdView.b();
    }
  }
}
