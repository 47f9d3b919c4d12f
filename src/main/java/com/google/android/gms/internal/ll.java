/*
 * Wraps a loaded lb in lc and hands it to the stored listener's onCustomTemplateAdLoaded.
 */
package com.google.android.gms.internal;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

@px
public class ll extends lg.a_2 {
    private final NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener a;

    public ll(NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener listener) {
        this.a = listener;
    }

    @Override
    public void a(lb customTemplateAd) {
        this.a.onCustomTemplateAdLoaded(new lc(customTemplateAd));
    }
}
