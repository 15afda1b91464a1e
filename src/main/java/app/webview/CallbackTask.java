/*
 * A Runnable with two jobs, picked by the constructor that built it. The WebView form calls the
 * page's window.callJsCallback with a numeric id and a raw argument string, and ServiceHolder
 * posts it onto its WebView. The uploader form runs a store task under the uploader's guard. It
 * then uploads at once when a network is connected, or otherwise runs a RescheduleTask under the
 * same guard, and it runs the completion callback at the end.
 */
package app.webview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.store.EventStore;
import app.store.SqlEventStore;
import app.sync.CriticalSectionGuard;
import app.sync.GuardException;
import app.transport.UploadContext;
import app.transport.UploadContextValue;
import app.upload.EventUploader;
import app.upload.RescheduleTask;

public final class CallbackTask implements Runnable {
    public final int variant;
    public final Object target;
    public final int number;
    public final Object payload;
    public final Object callback;

    public CallbackTask(WebView webView, int callbackId, String args) {
        this.variant = 0;
        this.target = webView;
        this.number = callbackId;
        this.payload = args;
        this.callback = null;
    }

    public CallbackTask(EventUploader uploader, UploadContextValue context, int attempt, Runnable runnable) {
        this.variant = 1;
        this.target = uploader;
        this.payload = context;
        this.number = attempt;
        this.callback = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                WebView webView = (WebView) this.target;
                Intrinsics.checkNotNullParameter(webView, "$wv");
                String args = (String) this.payload;
                Intrinsics.checkNotNullParameter(args, "$args");
                // args is spliced in unchanged, so it must already be valid JavaScript: id 7 with
                // args {"ok":true} yields window.callJsCallback(7,{"ok":true});. The callback
                // field is null in this form, so the script result is discarded.
                webView.evaluateJavascript("window.callJsCallback(" + this.number + "," + args + ");", (ValueCallback) this.callback);
                return;
            default:
                UploadContext uploadContext = (UploadContext) this.payload;
                int attempt = this.number;
                Runnable onComplete = (Runnable) this.callback;
                EventUploader uploader = (EventUploader) this.target;
                CriticalSectionGuard guard = uploader.guard;
                try {
                    EventStore eventStore = uploader.eventStore;
                    Objects.requireNonNull(eventStore);
                    com.applovin.impl.sdk.ad.h_2 cleanUp = new com.applovin.impl.sdk.ad.h_2(eventStore, 4);
                    // The guard must be an SqlEventStore; any other implementation fails this
                    // cast.
                    SqlEventStore store = (SqlEventStore) guard;
                    store.runGuarded(cleanUp);
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    // With no active network, or one that is not connected, the context goes to a
                    // RescheduleTask instead of being uploaded now.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.uploadNow(uploadContext, attempt);
                    } else {
                        RescheduleTask reschedule = new RescheduleTask(uploader, uploadContext, attempt);
                        store.runGuarded(reschedule);
                    }
                    return;
                } catch (GuardException unused) {
                    // A GuardException hands the work to the scheduler with the attempt count
                    // raised by one, so attempt 2 is rescheduled as 3.
                    uploader.workScheduler.schedule(uploadContext, attempt + 1, false);
                    return;
                } finally {
                    // Runs on every exit path, including the GuardException path and any other
                    // exception above, so the completion runnable fires on each run.
                    onComplete.run();
                }
        }
    }
}
