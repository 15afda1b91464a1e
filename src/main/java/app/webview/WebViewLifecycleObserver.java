/*
 * Lifecycle observer with two forms. Variant 0 drives a WebView: pause and resume are posted to it
 * as GameStateRunnable tasks, and destroy tears it down at once. Any other variant sets the
 * SavedStateRegistry field f to true after ON_START and to false after ON_STOP.
 */
package app.webview;

import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewLifecycleObserver implements LifecycleEventObserver {
    public final int variant;
    public final Object target;

    public WebViewLifecycleObserver(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.variant) {
            case 0:
                WebView webView = (WebView) this.target;
                Intrinsics.checkNotNullParameter(webView, "$webView");
                switch (event) {
                    case ON_PAUSE:
                        // Posting runs the page notification and the WebView pause on the
                        // WebView's UI thread; GameStateRunnable variant 1 pauses and variant 0
                        // resumes.
                        webView.post(new GameStateRunnable(webView, 1));
                        return;
                    case ON_RESUME:
                        webView.post(new GameStateRunnable(webView, 0));
                        return;
                    case ON_DESTROY:
                        // Unlike pause and resume, destroy is done at once rather than posted.
                        webView.destroy();
                        return;
                    // Other events, such as ON_START or ON_STOP, are ignored.
                    default:
                        return;
                }
            default:
                SavedStateRegistry savedStateRegistry = (SavedStateRegistry) this.target;
                Intrinsics.checkNotNullParameter(savedStateRegistry, "this$0");
                if (event == Lifecycle.Event.ON_START) {
                    savedStateRegistry.f = true;
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    savedStateRegistry.f = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
