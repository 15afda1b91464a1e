/*
 * Immutable holder for three ad unit ids, each returned by its getter exactly as given; no value
 * is checked, so callers must handle null for any of them.
 */
package com.garmeria.webview;

/**
 * Ad unit ids of the game; any of them may be null.
 */
public final class AdsConfig {
    private final String open;
    private final String inter;
    private final String banner;

    public AdsConfig(String open, String inter, String banner) {
        this.open = open;
        this.inter = inter;
        this.banner = banner;
    }

    public String getOpen() {
        return open;
    }

    public String getInter() {
        return inter;
    }

    public String getBanner() {
        return banner;
    }
}
