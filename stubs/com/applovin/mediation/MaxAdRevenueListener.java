// Stand-in for AppLovin MAX's MaxAdRevenueListener: an impression was paid.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
