/* Stand-in for the Audience Network SDK's AdSize (not available here): only the banner size BANNER_HEIGHT_50; nothing is laid out. */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {}
}
