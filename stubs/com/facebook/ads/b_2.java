/* Stand-in for the Audience Network SDK's ad choices view b_2 (not available here): an empty view. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class b_2 extends View {
    public b_2(Context context, m nativeAd, boolean flag) {
        super(context);
    }
}
