/* Stand-in for the Audience Network SDK's AdListener (not available here): the callbacks for a load, a failure and a click. */
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);
}
