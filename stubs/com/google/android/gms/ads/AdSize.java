/* Stand-in for the Google Mobile Ads SDK's AdSize (not available here): nothing is ever laid out, so the size is not kept. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    // Full width and up to 90dp tall in the real SDK.
    public static final AdSize SMART_BANNER = new AdSize(-1, 90);

    public AdSize(int widthDp, int heightDp) {}
}
