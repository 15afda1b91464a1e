// Stand-in for the ad SDK's native bridge holder: the WebView it serves and its current bridge.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class ax {
    private final WebView webView;
    public jx b;

    public ax(WebView webView) {
        this.webView = webView;
        b = new jx(webView);
    }

    public WebView a() {
        return webView;
    }
}
