/* Stand-in for the Audience Network SDK's InterstitialAdListener (not available here): AdListener's callbacks plus those for showing and closing. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
