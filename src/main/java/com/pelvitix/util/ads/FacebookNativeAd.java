package com.pelvitix.util.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.event.EventLogger;
import com.facebook.ads.MediaView;
import com.facebook.ads.m;
import com.pelvitix.util.R;
import com.pelvitix.util.lifecycle.ActivityContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The layout is inflated with a null root, so its root layout params are dropped when it is added
 * to the caller's container.
 */
@SuppressLint("InflateParams")
public class FacebookNativeAd implements ActivityContract {
  private Context context;
  private ViewGroup container;
  private m nativeAd;
  private AdFailureListener listener;

  /**
   * Fills the inflated layout from the loaded ad. Every id must exist in native_ad_layout, or
   * findViewById returns null and the setText calls throw.
   */
  private void bindViews() {
    ImageView nativeAdIcon =
        (ImageView) container.findViewById(R.id.native_ad_icon);
    TextView nativeAdTitle =
        (TextView) container.findViewById(R.id.native_ad_title);
    MediaView nativeAdMedia =
        (MediaView) container.findViewById(R.id.native_ad_media);
    TextView nativeAdSocialContext =
        (TextView) container.findViewById(R.id.native_ad_social_context);
    TextView nativeAdBody =
        (TextView) container.findViewById(R.id.native_ad_body);
    Button nativeAdCallToAction =
        (Button) container.findViewById(R.id.native_ad_call_to_action);

    nativeAdTitle.setText(nativeAd.g());
    nativeAdSocialContext.setText(nativeAd.j());
    nativeAdBody.setText(nativeAd.h());
    nativeAdCallToAction.setText(nativeAd.i());
    m.a(nativeAd.e(), nativeAdIcon);
    nativeAdMedia.setNativeAd(nativeAd);

    LinearLayout adChoicesContainer =
        (LinearLayout) container.findViewById(R.id.ad_choices_container);
    com.facebook.ads.b_2 adChoicesView = new com.facebook.ads.b_2(context, nativeAd, true);
    adChoicesContainer.addView(adChoicesView);

    List<View> clickableViews = new ArrayList<View>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);
    nativeAd.a(container);
  }

  public void loadNative(final Context context,
      String adUnitId, final ViewGroup container) {
    try {
      final HashMap<String, String> params = new HashMap<String, String>();
      params.put("adsource", "audience");
      params.put("adtype", "native");
      params.put("adUnitId", adUnitId);

      this.context = context;
      // The field holds the inflated layout. Inside the callback, container means the parameter,
      // that is the caller's view group.
      this.container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.native_ad_layout, null);

      this.nativeAd = new m(context, adUnitId);
      this.nativeAd.a(new com.facebook.ads.d() {
        @Override
        public void a(com.facebook.ads.a_2 ad) {
          // Any exception while binding is swallowed, so a layout mismatch leaves the caller's
          // container unchanged.
          try {
            nativeAd.t();
            bindViews();
            // The inflated layout goes into the caller's container, not into itself.
            container.addView(FacebookNativeAd.this.container);
          } catch (Exception e) {}
        }

        @Override
        public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c error) {
          String message = error.b();
          params.put("errormessage", message);
          EventLogger.log(context, "loadAdFailed", params);
          // Unlike the banner wrappers, nothing is removed from the container on failure.
          if (listener != null) {
            listener.onFailure();
          }
        }

        @Override
        public void b(com.facebook.ads.a_2 ad) {}
      });

      this.nativeAd.b();
      EventLogger.log(context, "loadAd", params);
    } catch (Throwable e) {}
  }

  public void setListener(AdFailureListener listener) {
    this.listener = listener;
  }

  @Override
  public void destroy() {
    // This clears the inflated layout, not the caller's container.
    if (container != null) {
      container.removeAllViews();
    }
    if (nativeAd != null) {
      nativeAd.c();
    }
  }
}
