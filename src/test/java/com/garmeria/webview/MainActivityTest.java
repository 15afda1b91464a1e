/*
 * Drives MainActivity through Robolectric and checks what startup leaves in its ServiceHolder.
 * That covers the parsed ad ids, the loaded pack, the analytics and ad SDK state, and exactly one
 * WebView inside a ComposeView with six JavaScript bridges. Other tests cover hiding the system
 * bars on focus, and the pause and resume scripts the page gets until its host view is removed. A
 * last test shows how invokeCallback and triggerEvent become scripts. Each test starts from a
 * fresh activity built in start, and the assertions inspect that activity's holder.
 */
package com.garmeria.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.MeasurementRuntime;
import app.webview.GameWebViewClient;
import app.webview.ServiceHolder;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LifecycleRegistry;

import com.applovin.sdk.AppLovinSdk;
import com.garmeria.webview.audio.AudioPlayer;
import com.garmeria.webview.utils.NativeStorage;
import com.garmeria.webview.utils.NativeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ServiceHolder holder;

    @Before
    public void start() {
        // Cleared before setup, so the later assertNotNull proves this activity's startup created
        // the runtime and an earlier test did not leave it behind.
        MeasurementRuntime.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        holder = activity.components;
    }

    /**
     * Depth-first walk that collects every WebView under view. Recursion stops at a WebView, so
     * its own children are never searched.
     */
    private static void webViews(View view, List<WebView> found) {
        if (view instanceof WebView) {
            found.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private String lastScript() {
        // Drains pending main-looper work first, so any script posted by the calls just made has
        // already reached the WebView when the shadow is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(holder.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void startLoadsThePackIntoOneWebView() {
        assertSame(activity, holder.activity);
        assertEquals("OPEN_AD_UNIT_ID", holder.gameConfig.getAds().getOpen());
        assertEquals("INTER_AD_UNIT_ID", holder.gameConfig.getAds().getInter());
        assertEquals("BANNER_AD_UNIT_ID", holder.gameConfig.getAds().getBanner());
        assertTrue(((HashMap) holder.assetPack.d).containsKey("index.html"));
        assertNotNull(MeasurementRuntime.instance);
        assertNotNull(AppLovinSdk.getInstance(activity).initConfig);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        List<WebView> found = new ArrayList<>();
        webViews(activity.getWindow().getDecorView(), found);
        // The whole decor tree must hold exactly one WebView, and it must be the holder's, so
        // startup creates no second page.
        assertEquals(1, found.size());
        WebView webView = found.get(0);
        assertSame(holder.webView, webView);
        assertTrue(webView.getParent() instanceof ComposeView);

        ShadowWebView page = shadowOf(webView);
        assertTrue(page.getJavascriptInterface("NativeAudioPlayer") instanceof AudioPlayer);
        assertSame(holder.maxAdManager, page.getJavascriptInterface("NativeMaxAd"));
        assertTrue(page.getJavascriptInterface("NativeUtils") instanceof NativeUtils);
        assertTrue(page.getJavascriptInterface("NativeStorage") instanceof NativeStorage);
        assertSame(holder.purchaseManager, page.getJavascriptInterface("NativePurchase"));
        assertSame(holder.firebaseManager, page.getJavascriptInterface("NativeFirebase"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        GameWebViewClient client = (GameWebViewClient) page.getWebViewClient();
        // The client must be built with variant 0 and must point at the same pack object the
        // holder exposes.
        assertEquals(0, client.variant);
        assertSame(holder.assetPack, client.target);

        ShadowWebView.LoadDataWithBaseURL load = page.getLastLoadDataWithBaseURL();
        assertEquals("https://bundle-assets.example/", load.baseUrl);
        assertEquals("text/html", load.mimeType);
        // The loaded HTML must match the pack's own index.html entry, loaded under the https base
        // URL checked above.
        assertEquals(holder.assetPack.h("index.html"), load.data);
        assertTrue(load.data.contains("<title>Math Game</title>"));
    }

    @Test
    public void focusHidesTheSystemBars() {
        View decor = activity.getWindow().getDecorView();
        // The navigation bars start out visible. The idle after onWindowFocusChanged(true) lets
        // the posted inset change take effect before the second check.
        assertTrue(decor.getRootWindowInsets().isVisible(WindowInsets.Type.navigationBars()));
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(decor.getRootWindowInsets().isVisible(WindowInsets.Type.navigationBars()));
    }

    @Test
    public void lifecycleReachesThePageUntilDisposed() {
        ShadowWebView page = shadowOf(holder.webView);
        // Pause and resume must each send one script to the page and also reach the WebView's own
        // onPause and onResume.
        controller.pause();
        assertEquals("onGamePaused()", lastScript());
        assertTrue(page.wasOnPauseCalled());
        controller.resume();
        assertEquals("onGameResumed()", lastScript());
        assertTrue(page.wasOnResumeCalled());

        LifecycleRegistry lifecycle = (LifecycleRegistry) activity.getLifecycle();
        // Removing the ComposeView from its parent must unregister exactly one lifecycle observer.
        // After that, another pause leaves onGameResumed() as the last script, which shows the
        // page no longer gets lifecycle events.
        int observers = lifecycle.getObserverCount();
        ComposeView composeView = (ComposeView) holder.webView.getParent();
        ((ViewGroup) composeView.getParent()).removeView(composeView);
        assertEquals(observers - 1, lifecycle.getObserverCount());
        controller.pause();
        assertEquals("onGameResumed()", lastScript());

        // A separate activity goes through pause, stop and destroy, and its WebView must end up
        // destroyed.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        WebView webView = second.get().components.webView;
        second.pause().stop().destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    @Test
    public void pageCallbacksRunOnTheWebView() {
        holder.invokeCallback(7, "{\"ok\":1}");
        // The id and the JSON are inserted unchanged: 7 and {"ok":1} become
        // window.callJsCallback(7,{"ok":1});.
        assertEquals("window.callJsCallback(7,{\"ok\":1});", lastScript());
        holder.triggerEvent("score", "10,2");
        // The argument string is wrapped in brackets, so "10,2" becomes the array [10,2]. A null
        // argument is expected to throw NullPointerException.
        assertEquals("window.globalEvents.trigger('score',[10,2]);", lastScript());
        assertThrows(NullPointerException.class, () -> holder.triggerEvent("score", null));

        // A holder that never got a WebView must ignore both calls without throwing. The real
        // page's last script stays the earlier score trigger.
        ServiceHolder early = new ServiceHolder();
        early.invokeCallback(7, "{}");
        early.triggerEvent("score", "1");
        assertEquals("window.globalEvents.trigger('score',[10,2]);", lastScript());
    }
}
