/*
 * Runnable that, in variant 0, raises a named event in the page through
 * window.globalEvents.trigger; any other variant passes a request and a postback listener to the
 * static f method together with the target. ServiceHolder.triggerEvent posts the variant 0 form
 * onto its WebView.
 */
package app.webview;

import android.webkit.WebView;

import com.applovin.sdk.AppLovinPostbackListener;

import kotlin.jvm.internal.Intrinsics;

public final class EventDispatchTask implements Runnable {
    public final int variant;
    public final Object target;
    public final Object first;
    public final Object second;

    public EventDispatchTask(Object target, Object first, Object second, int variant) {
        this.variant = variant;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                WebView webView = (WebView) this.target;
                Intrinsics.checkNotNullParameter(webView, "$wv");
                String eventName = (String) this.first;
                Intrinsics.checkNotNullParameter(eventName, "$eventName");
                String args = (String) this.second;
                Intrinsics.checkNotNullParameter(args, "$args");
                // eventName is wrapped in single quotes and args becomes the body of an array
                // literal, so args must be a comma-separated list of JavaScript values: eventName
                // ready with args 1,"x" gives window.globalEvents.trigger('ready',[1,"x"]);. An
                // empty args yields an empty array.
                webView.evaluateJavascript("window.globalEvents.trigger('" + eventName + "',[" + args + "]);", null);
                return;
            default:
                com.applovin.impl.sdk.network.d request = (com.applovin.impl.sdk.network.d) this.first;
                AppLovinPostbackListener listener = (AppLovinPostbackListener) this.second;
                com.applovin.impl.sdk.network.b_2.f((com.applovin.impl.sdk.network.b_2) this.target, request, listener);
                return;
        }
    }
}
