// Stand-in for AppLovin MAX's MaxAd: the ad an event is about (the app reads nothing of it).
package com.applovin.mediation;

/**
 * This is empty here, while the real MaxAd exposes the ad unit id, format, network and revenue.
 */
public interface MaxAd {
}
