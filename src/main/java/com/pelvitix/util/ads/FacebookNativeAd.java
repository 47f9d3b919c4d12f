/*
 * Loads an Audience Network native ad and, when it arrives, fills a layout inflated from
 * native_ad_layout and adds that layout to the caller's container. loadNative inflates the layout
 * and starts the request. On load, the listener unregisters any earlier view, runs bindViews, then
 * attaches the layout. Failures log the SDK message and call the failure listener without touching
 * any view. destroy clears the inflated layout and releases the ad.
 */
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.pelvitix.util.R;
import com.pelvitix.util.lifecycle.ActivityContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lint suppression covers inflating the layout with a null parent in loadNative.
 */
@SuppressLint("InflateParams")
public class FacebookNativeAd implements ActivityContract {
  private Context context;
  /**
   * Holds the inflated ad layout, not the caller's container passed to loadNative.
   */
  private ViewGroup container;
  private NativeAd nativeAd;
  private AdFailureListener listener;

  /**
   * Requires a loaded nativeAd and an inflated layout. Each lookup assumes the layout has that id;
   * a missing one throws here, and onAdLoaded drops the exception.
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

    nativeAdTitle.setText(nativeAd.getAdTitle());
    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
    nativeAdBody.setText(nativeAd.getAdBody());
    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
    // The SDK helper fetches and sets the icon, while the media view is handed the whole ad.
    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
    nativeAdMedia.setNativeAd(nativeAd);

    LinearLayout adChoicesContainer =
        (LinearLayout) container.findViewById(R.id.ad_choices_container);
    // Each bind appends a new AdChoices view to its holder.
    AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
    adChoicesContainer.addView(adChoicesView);

    List<View> clickableViews = new ArrayList<View>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);
    // The whole inflated layout is registered for interaction.
    nativeAd.registerViewForInteraction(container);
  }

  public void loadNative(final Context context,
      String adUnitId, final ViewGroup container) {
    try {
      final HashMap<String, String> params = new HashMap<String, String>();
      params.put("adsource", "audience");
      params.put("adtype", "native");
      params.put("adUnitId", adUnitId);

      this.context = context;
      // Inflated with no parent, so it can be added to the caller's container only once the ad has
      // loaded.
      this.container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.native_ad_layout, null);

      this.nativeAd = new NativeAd(context, adUnitId);
      this.nativeAd.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
          try {
            // Any view registered by an earlier load is unregistered before the new bind.
            nativeAd.unregisterView();
            bindViews();
            // Here container is the loadNative parameter, which shadows the field, so the filled
            // layout goes into the caller's container. Any exception from binding or adding is
            // dropped, and nothing is shown.
            container.addView(FacebookNativeAd.this.container);
          } catch (Exception e) {}
        }

        @Override
        public void onError(Ad ad, AdError error) {
          String message = error.getErrorMessage();
          params.put("errormessage", message);
          EventLogger.log(context, "loadAdFailed", params);
          if (listener != null) {
            listener.onFailure();
          }
        }

        @Override
        public void onAdClicked(Ad ad) {}
      });

      this.nativeAd.loadAd();
      EventLogger.log(context, "loadAd", params);
    } catch (Throwable e) {}
  }

  public void setListener(AdFailureListener listener) {
    this.listener = listener;
  }

  @Override
  public void destroy() {
    if (container != null) {
      container.removeAllViews();
    }
    if (nativeAd != null) {
      nativeAd.destroy();
    }
  }
}
