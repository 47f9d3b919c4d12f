/* Stand-in for the Audience Network SDK's interstitial listener k (not available here): d's callbacks plus c(ad), which the callers ignore, and d(ad) on close. */
package com.facebook.ads;

public interface k extends d {
    void c(a_2 ad);

    void d(a_2 ad);
}
