/*
 * Coroutine body that wires a new WebView into the activity's services and loads the game page. It
 * stores the WebView in ServiceHolder, exposes six native objects to page JavaScript, sets WebView
 * options and installs the asset-serving GameWebViewClient. Last, it loads the HTML that the asset
 * pack's h returns for index.html under the bundle base address.
 */
package app.webview;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garmeria.webview.MainActivity;
import com.garmeria.webview.audio.AudioPlayer;
import com.garmeria.webview.utils.NativeStorage;
import com.garmeria.webview.utils.NativeUtils;

import app.core.CoroutineHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class WebViewSetupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity $activity;
    public final WebView $webView;

    public WebViewSetupContinuation(MainActivity mainActivity, WebView webView, Continuation completion) {
        super(2, completion);
        this.$activity = mainActivity;
        this.$webView = webView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // invoke builds a fresh copy bound to the given completion and runs its body directly; the
        // body never suspends, so Unit is returned at once.
        WebViewSetupContinuation continuation = (WebViewSetupContinuation) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new WebViewSetupContinuation(this.$activity, this.$webView, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here, before any setup takes place.
        CoroutineHelpers.throwOnFailure(obj);
        MainActivity activity = this.$activity;
        ServiceHolder services = activity.components;
        WebView webView = this.$webView;
        Intrinsics.checkNotNullParameter(webView, "webView");
        // The WebView is stored first, so ServiceHolder's callback and event helpers can reach it.
        services.webView = webView;
        // Each string is the global name page scripts use for that object; every object is
        // registered before the load, so the first page can already see them.
        webView.addJavascriptInterface(new AudioPlayer(webView), "NativeAudioPlayer");
        webView.addJavascriptInterface(services.maxAdManager, "NativeMaxAd");
        webView.addJavascriptInterface(new NativeUtils(services), "NativeUtils");
        webView.addJavascriptInterface(new NativeStorage(services.activity), "NativeStorage");
        webView.addJavascriptInterface(services.purchaseManager, "NativePurchase");
        webView.addJavascriptInterface(services.firebaseManager, "NativeFirebase");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new GameWebViewClient(activity.components.assetPack));
        // The base address equals the prefix GameWebViewClient intercepts, so relative asset
        // references in the page resolve under it and are served from APK assets or the pack by
        // the client set just above.
        webView.loadDataWithBaseURL("https://bundle-assets.example/", activity.components.assetPack.h("index.html"), "text/html", "UTF-8", null);
        return Unit.INSTANCE;
    }
}
