// Stand-in for AppLovin's postback service: no network; sending checks the URL, records the request and reports.
package com.applovin.impl.sdk.network;

import android.webkit.URLUtil;

import com.applovin.sdk.AppLovinPostbackListener;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    // The requests sent, in order.
    public final List<d> sent = new ArrayList<>();

    public static void f(b_2 service, d request, AppLovinPostbackListener listener) {
        boolean sendable = URLUtil.isNetworkUrl(request.a);
        if (sendable) {
            // The request is only recorded, while the real postback service sends it over HTTP.
            service.sent.add(request);
        }
        if (listener == null) {
            return;
        }
        if (sendable) {
            listener.onPostbackSuccess(request.a);
        } else {
            listener.onPostbackFailure(request.a, -1); // -1: not an http(s) URL
        }
    }
}
