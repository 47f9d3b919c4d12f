/*
 * Callback the banner, native and interstitial wrappers call after a failed ad load.
 */
package com.pelvitix.util.ads;

public interface AdFailureListener {
  void onFailure();
}
