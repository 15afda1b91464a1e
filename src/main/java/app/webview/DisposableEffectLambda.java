/*
 * Effect body that ties a WebView to a Lifecycle: each run registers a new
 * WebViewLifecycleObserver in its WebView form and returns a LifecycleObserverHandle that removes
 * that same observer when the effect is disposed.
 */
package app.webview;

import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class DisposableEffectLambda extends Lambda implements Function1 {
    public final Lifecycle $lifecycle;
    public final WebView $webView;

    public DisposableEffectLambda(Lifecycle lifecycle, WebView webView) {
        super(1);
        this.$lifecycle = lifecycle;
        this.$webView = webView;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
        WebViewLifecycleObserver observer = new WebViewLifecycleObserver(this.$webView, 0);
        // The observer is added before the handle is returned, so dispose always has a registered
        // observer to remove.
        this.$lifecycle.addObserver(observer);
        return new LifecycleObserverHandle(this.$lifecycle, observer);
    }
}
