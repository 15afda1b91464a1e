// Stand-in for AppLovin MAX's MaxAppOpenAd: a full-screen app-open ad unit.
package com.applovin.mediation.ads;

import android.content.Context;

public final class MaxAppOpenAd extends FullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    public void showAd() {
        show();
    }
}
