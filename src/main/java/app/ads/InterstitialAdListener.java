/*
 * Owns one interstitial ad, loads it on construction and reloads after each display, hide and
 * display failure. A caller puts an AdCallback into callback before showing, and it is answered
 * once, true on hide or false on display failure, then cleared. Load failures retry with
 * exponential backoff through TaskRunner id 0.
 */
package app.ads;

import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.garmeria.webview.MainActivity;

import java.util.concurrent.TimeUnit;

public final class InterstitialAdListener implements MaxAdListener {
    public AdCallback callback;
    public final MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive load failures and is reset to 0 by any successful load.
     */
    public int retryCount = 0;

    public InterstitialAdListener(String adUnitId, MainActivity activity) {
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        Log.d("MaxInterAd", "Open ad clicked");
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        retryCount = 0;
        Log.d("MaxInterAd", "Open ad loaded");
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.d("MaxInterAd", "Open ad display failed " + maxError.getMessage());
        AdCallback adCallback = callback;
        if (adCallback != null) {
            adCallback.deliver(false);
            callback = null;
        }
        interstitialAd.loadAd();
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        Log.d("MaxInterAd", "Open ad displayed");
        interstitialAd.loadAd();
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        Log.d("MaxInterAd", "Open ad hidden");
        AdCallback adCallback = callback;
        if (adCallback != null) {
            adCallback.deliver(true);
            callback = null;
        }
        interstitialAd.loadAd();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d("MaxInterAd", "Open ad load failed " + maxError.getMessage());
        retryCount++;
        // The delay is 2^min(6, retryCount) seconds: the first failure waits 2 s and the second 4
        // s, and from the sixth failure on it stays at 64 s.
        long millis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, Math.min(6, retryCount)));
        // The no-argument Handler binds to the calling thread's Looper, so this callback must
        // arrive on a looper thread; the runner casts its payload back to this listener and calls
        // loadAd.
        new Handler().postDelayed(new TaskRunner(this, 0), millis);
    }
}
