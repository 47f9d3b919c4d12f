/* Stand-in for the Audience Network SDK's MediaView (not available here): an empty view that can be inflated from XML. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows nothing, whereas the Audience Network SDK's MediaView puts the ad's media into the
     * view.
     */
    public void setNativeAd(NativeAd nativeAd) {}
}
