// Stand-in for AppLovin MAX's MaxAdView: a banner view whose load posts onAdLoaded, then the impression's revenue.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public final class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAd ad = new MaxAd() {};
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    // Fails instead when a test set AppLovinSdk.failNextLoad.
    public void loadAd() {
        String why = AppLovinSdk.failNextLoad;
        AppLovinSdk.failNextLoad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (why != null) {
                listener.onAdLoadFailed(adUnitId, () -> why);
                return;
            }
            // The ad loads at once with no request, while the real MaxAdView fetches it over the
            // network.
            listener.onAdLoaded(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }
}
