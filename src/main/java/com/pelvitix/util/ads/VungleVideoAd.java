/*
 * Drives a Vungle video ad through the SDK instance this object fetches when it is constructed.
 * load resets the logging keys, initialises the SDK with the unit id and registers two event
 * listeners. The first listener records whether an ad is playable and logs unavailability; the
 * second only writes debug logs. play shows an ad only when the SDK says one is playable. pause
 * and resume forward to the SDK, and destroy unregisters both listeners.
 */
package com.pelvitix.util.ads;

import android.content.Context;
import android.util.Log;

import com.analytics.event.EventLogger;
import com.pelvitix.util.lifecycle.ActivityContract;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.HashMap;

public class VungleVideoAd implements ActivityContract {
  private Context context;
  private final VunglePub vunglePub = VunglePub.getInstance();
  /**
   * Mirrors the last playability value the SDK reported to the default listener.
   */
  private boolean playable = false;
  /**
   * This map lives as long as the object. Each load drops the errormessage of an earlier failure.
   */
  HashMap<String, String> params = new HashMap<String, String>();
  private final EventListener defaultListener = new EventListener() {
    @Override
    @Deprecated
    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {}

    @Override
    public void onAdUnavailable(String reason) {
      // The reason is logged with the keys set by the most recent load.
      params.put("errormessage", reason);
      EventLogger.log(context, "loadAdFailed", params);
    }

    @Override
    public void onAdStart() {}

    @Override
    public void onAdPlayableChanged(boolean isAdPlayable) {
      playable = isAdPlayable;
      Log.d("DefaultListener", "This is a default eventlistener.");
    }

    @Override
    public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {}
  };
  private final EventListener secondListener = new EventListener() {
    @Override
    @Deprecated
    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {}

    @Override
    public void onAdUnavailable(String reason) {}

    @Override
    public void onAdStart() {}

    @Override
    public void onAdPlayableChanged(boolean isAdPlayable) {
      Log.d("SecondListener", String.format("This is a second event listener! Ad playability has changed, and is now: %s", isAdPlayable));
    }

    @Override
    public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {}
  };

  public void play() {
    // Asks the SDK directly rather than reading the playable field.
    if (vunglePub != null && vunglePub.isAdPlayable()) {
      vunglePub.playAd();
    }
  }

  public void load(Context context, String unitId) {
    try {
      params.put("adsource", "vungle");
      params.put("adtype", "video");
      params.put("adUnitId", unitId);
      params.remove("errormessage");

      this.context = context;
      vunglePub.init(this.context, unitId); // Initialise the Vungle Publisher SDK
      // Both listeners are registered right after init on each load.
      vunglePub.setEventListeners(defaultListener, secondListener);
      EventLogger.log(context, "loadAd", params);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Passes the host's pause on to the SDK.
   */
  public void pause() {
    if (vunglePub != null) {
      vunglePub.onPause();
    }
  }

  /**
   * Passes the host's resume on to the SDK.
   */
  public void resume() {
    if (vunglePub != null) {
      vunglePub.onResume();
    }
  }

  @Override
  public void destroy() {
    if (vunglePub != null) {
      vunglePub.removeEventListeners(defaultListener, secondListener);
    }
  }
}
