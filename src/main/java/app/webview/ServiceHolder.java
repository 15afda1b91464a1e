/*
 * Mutable holder for the activity's services and its WebView, plus two helpers that post
 * JavaScript calls onto that WebView. webView is assigned during WebView setup, and until then
 * both helpers do nothing.
 */
package app.webview;

import android.webkit.WebView;

import com.google.android.gms.internal.ads.cm;
import com.garmeria.webview.GameConfig;
import com.garmeria.webview.MainActivity;
import com.garmeria.webview.ads.MaxAdManager;
import com.garmeria.webview.iap.PurchaseManager;
import com.garmeria.webview.tracking.FirebaseManager;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceHolder {
    public MainActivity activity;
    public cm assetPack;
    public MaxAdManager maxAdManager;
    public GameConfig gameConfig;
    public FirebaseManager firebaseManager;
    public PurchaseManager purchaseManager;
    public WebView webView;

    public final void invokeCallback(int callbackId, String args) {
        WebView webView = this.webView;
        if (webView != null) {
            // post runs the task on the WebView's UI thread, so callers on other threads never
            // touch the WebView directly.
            webView.post(new CallbackTask(webView, callbackId, args));
        }
    }

    public final void triggerEvent(String eventName, String args) {
        // Only args is checked here; a null eventName is caught when the posted task runs.
        Intrinsics.checkNotNullParameter(args, "args");
        WebView webView = this.webView;
        if (webView != null) {
            webView.post(new EventDispatchTask(webView, eventName, args, 0));
        }
    }
}
