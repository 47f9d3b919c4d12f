/*
 * Shared contract for the interstitial wrappers: set listeners, load, check isLoaded, then show.
 */
package com.pelvitix.util.ads;

import android.content.Context;

public interface InterstitialAdProvider {
  void setCloseListener(AdCloseListener listener);
  void setFailureListener(AdFailureListener listener);
  void load(Context context, String unitId);
  boolean isLoaded();
  void show();
}
