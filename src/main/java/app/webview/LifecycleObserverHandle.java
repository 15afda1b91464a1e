/*
 * Disposal result that undoes one observer registration: dispose removes the captured observer
 * from the same Lifecycle it was added to, so a disposed effect stops receiving lifecycle events.
 */
package app.webview;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class LifecycleObserverHandle implements DisposableEffectResult {
    public final Lifecycle lifecycle;
    public final LifecycleEventObserver observer;

    public LifecycleObserverHandle(Lifecycle lifecycle, WebViewLifecycleObserver webViewLifecycleObserver) {
        this.lifecycle = lifecycle;
        this.observer = webViewLifecycleObserver;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public void dispose() {
        this.lifecycle.removeObserver(this.observer);
    }
}
