/*
 * Callback that both interstitial wrappers call when a shown ad is dismissed.
 */
package com.pelvitix.util.ads;

public interface AdCloseListener {
  void onClose();
}
