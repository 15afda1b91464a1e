// Stand-in for the ad SDK's native bridge: the WebView its events go to; null makes a dead bridge that sends none.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class jx {
    public final WebView a;

    public jx(WebView webView) {
        a = webView;
    }
}
