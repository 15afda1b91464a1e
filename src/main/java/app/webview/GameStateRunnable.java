/*
 * Runnable posted to a WebView that tells the page the game resumed (variant 0) or paused (any
 * other value) by calling onGameResumed or onGamePaused, then resumes or pauses the WebView
 * itself.
 */
package app.webview;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(this.webView, "$webView");
                // The script call is issued before onResume here, and before onPause on the pause
                // path.
                this.webView.evaluateJavascript("onGameResumed()", null);
                this.webView.onResume();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.webView, "$webView");
                this.webView.evaluateJavascript("onGamePaused()", null);
                this.webView.onPause();
                return;
        }
    }
}
