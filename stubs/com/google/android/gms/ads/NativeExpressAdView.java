/* Stand-in for the Google Mobile Ads SDK's NativeExpressAdView (not available here): loads always report no fill, as AdView's do; nothing is shown. */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Extends AdView here; in the Google Mobile Ads SDK the two are separate classes.
 */
public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
