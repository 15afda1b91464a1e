/*
 * Listens to a banner view's events and revenue callbacks but acts on just one: when an ad
 * finishes loading it makes the banner view visible, and every other event is ignored.
 */
package app.ads;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public final class BannerAdListener implements MaxAdViewAdListener, MaxAdRevenueListener {
    /**
     * Must be assigned before the first load completes, since onAdLoaded uses it without a null
     * check.
     */
    public MaxAdView adView;

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
    }
}
