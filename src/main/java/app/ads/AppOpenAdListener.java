/*
 * Owns one app-open ad, starts loading it on construction and reloads it after every hide or
 * display failure. A caller asks to show it with a callback, which is parked in pendingCallback.
 * That callback is answered once, true after the ad is hidden or false if display fails, and then
 * cleared.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

public final class AppOpenAdListener implements MaxAdListener {
    public final MaxAppOpenAd appOpenAd;
    public AdCallback pendingCallback;

    public AppOpenAdListener(String adUnitId, Context context) {
        appOpenAd = new MaxAppOpenAd(adUnitId, context);
        appOpenAd.setListener(this);
        appOpenAd.loadAd();
    }

    /**
     * When no ad is ready the caller is not kept waiting: a load is started and false is delivered
     * at once, while a null callback simply gets nothing.
     */
    public final void showAdWhenReady(AdCallback adCallback) {
        if (appOpenAd.isReady()) {
            // Stored before showAd so the hide or display-failure event, which arrives later,
            // finds it.
            pendingCallback = adCallback;
            appOpenAd.showAd();
            return;
        }
        appOpenAd.loadAd();
        if (adCallback != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                adCallback.deliver(false);
            } else {
                adCallback.deliver(false);
            }
        }
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        Log.d("MaxOpenAd", "Open ad clicked");
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.d("MaxOpenAd", "Open ad display failed " + maxError.getMessage());
        AdCallback callback = pendingCallback;
        if (callback != null) {
            callback.deliver(false);
            pendingCallback = null;
        }
        appOpenAd.loadAd();
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        Log.d("MaxOpenAd", "Open ad displayed");
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        Log.d("MaxOpenAd", "Open ad hidden");
        AdCallback callback = pendingCallback;
        if (callback != null) {
            callback.deliver(true);
            pendingCallback = null;
        }
        appOpenAd.loadAd();
    }

    /**
     * Load failures are only logged; the next load starts on the next show request or after a hide
     * or display failure.
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d("MaxOpenAd", "Open ad load failed " + maxError.getMessage());
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        Log.d("MaxOpenAd", "Open ad loaded");
    }
}
