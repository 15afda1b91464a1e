// Stand-in for the shared part of AppLovin MAX's full-screen ads: a load makes the ad ready, a show spends it.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

abstract class FullscreenAd {
    private final String adUnitId;
    private final MaxAd ad = new MaxAd() {};
    private MaxAdListener listener;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    // Posts onAdLoaded and makes the ad ready, or onAdLoadFailed when a test set AppLovinSdk.failNextLoad.
    public void loadAd() {
        String why = AppLovinSdk.failNextLoad;
        AppLovinSdk.failNextLoad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (why != null) {
                listener.onAdLoadFailed(adUnitId, () -> why);
            } else {
                ready = true;
                listener.onAdLoaded(ad);
            }
        });
    }

    // Spends the ad, then posts onAdDisplayed and onAdHidden, or onAdDisplayFailed when not ready or failNextDisplay is set.
    final void show() {
        String why = ready ? AppLovinSdk.failNextDisplay : "Ad " + adUnitId + " is not ready";
        if (ready) {
            AppLovinSdk.failNextDisplay = null;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (why != null) {
                listener.onAdDisplayFailed(ad, () -> why);
            } else {
                listener.onAdDisplayed(ad);
                // The stub hides the ad right after showing it, while in the real MAX SDK
                // onAdHidden comes only when the user closes the ad.
                listener.onAdHidden(ad);
            }
        });
    }
}
