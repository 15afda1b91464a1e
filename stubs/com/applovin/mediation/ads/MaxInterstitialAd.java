// Stand-in for AppLovin MAX's MaxInterstitialAd: a full-screen interstitial ad unit.
package com.applovin.mediation.ads;

import android.app.Activity;

public final class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }

    public void showAd(Activity activity) {
        // The activity is ignored here, while the real MaxInterstitialAd shows the ad over it.
        show();
    }
}
