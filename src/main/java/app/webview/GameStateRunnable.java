package app.webview;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Variant 0 resumes and any other variant pauses. In both, the page script is queued before the
 * WebView's own onResume or onPause. Keep this order.
 */
public final class GameStateRunnable implements Runnable {
    public final int variant;
    public final WebView webView;

    public GameStateRunnable(WebView webView, int variant) {
        this.variant = variant;
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                WebView webView = this.webView;
                Intrinsics.checkNotNullParameter(webView, "$webView");
                webView.evaluateJavascript("onGameResumed()", null);
                webView.onResume();
                return;
            default:
                WebView webView2 = this.webView;
                Intrinsics.checkNotNullParameter(webView2, "$webView");
                webView2.evaluateJavascript("onGamePaused()", null);
                webView2.onPause();
                return;
        }
    }
}
