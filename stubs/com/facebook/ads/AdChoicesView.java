/* Stand-in for the Audience Network SDK's AdChoicesView (not available here): an empty view. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean flag) {
        super(context);
    }
}
