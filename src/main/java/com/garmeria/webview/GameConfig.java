/*
 * Immutable wrapper around the parsed ads settings; getAds returns null for the default config.
 */
package com.garmeria.webview;

/**
 * The game's config/config.json; the default config has no ads.
 */
public final class GameConfig {
    private final AdsConfig ads;

    public GameConfig(AdsConfig ads) {
        this.ads = ads;
    }

    public AdsConfig getAds() {
        return ads;
    }
}
