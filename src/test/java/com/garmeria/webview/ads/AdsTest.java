/*
 * Exercises the ad layer and the web plumbing around it on a started MainActivity. It covers SDK
 * settings and banner layout, how interstitial and open ads answer the page through
 * callJsCallback, and retry timing after load failures. It also covers the postback task, the
 * renderer-gone handler, OMID message listeners and volume tracking. start swaps in a Page as the
 * holder's WebView so every script sent to the page can be read back in order. reset puts back the
 * static switches and shared objects the tests change.
 */
package com.garmeria.webview.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.ads.BannerAdListener;
import app.ads.InterstitialAdListener;
import app.webview.EventDispatchTask;
import app.webview.GameWebViewClient;
import app.webview.LegalLinks;
import app.webview.ServiceHolder;

import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

import com.applovin.impl.sdk.network.b_2;
import com.applovin.impl.sdk.network.d;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.garmeria.webview.AdsConfig;
import com.garmeria.webview.GameConfig;
import com.garmeria.webview.MainActivity;
import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.jx;
import com.iab.omid.library.applovin.adsession.a;
import com.iab.omid.library.applovin.internal.c_2;
import com.iab.omid.library.applovin.internal.i_2;
import com.iab.omid.library.applovin.walking.TreeWalker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ServiceHolder holder;
    private Page page;

    /** Stands for the page: keeps every script the app runs on it. */
    static final class Page extends WebView {
        /**
         * Scripts are kept in call order. The override never calls super, so nothing is evaluated
         * and no ValueCallback ever runs.
         */
        final List<String> scripts = new ArrayList<>();

        Page(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
        }
    }

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        holder = activity.components;
        // The Page is added to the content view before it replaces holder.webView. Only scripts
        // sent after setup are recorded; whatever startup sent went to the original WebView.
        page = new Page(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(page);
        holder.webView = page;
    }

    @After
    public void reset() {
        // Clears the one-shot failure switches in case a test set one that was never used.
        AppLovinSdk.failNextLoad = null;
        AppLovinSdk.failNextDisplay = null;
        // Turns WebView feature support back on after omidListenersAndVolume turns it off, and
        // empties the collection that test adds a session to.
        WebViewFeatureInternal.h.supported = true;
        TreeWalker.getInstance().j();
        c_2.c().a().clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts log lines under tag whose message matches exactly. Tests compare counts taken before
     * and after an action, so earlier log lines do not matter.
     */
    private int logs(String tag, String message) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(message)).count();
    }

    @Test
    public void sdkStartMakesUnitsAndAttachesTheBanner() {
        AppLovinSdkSettings settings = AppLovinSdk.getInstance(activity).getSettings();
        assertTrue(settings.verboseLogging);
        assertTrue(settings.getTermsAndPrivacyPolicyFlowSettings().enabled);
        assertSame(LegalLinks.privacyUrl, settings.getTermsAndPrivacyPolicyFlowSettings().privacyPolicyUri);
        assertSame(LegalLinks.termsUrl, settings.getTermsAndPrivacyPolicyFlowSettings().termsOfServiceUri);
        // Startup must log each of the open and inter units as set up exactly once.
        assertEquals(1, logs("MaxAdManager", "init open ad"));
        assertEquals(1, logs("MaxAdManager", "init inter ad"));

        MaxAdView banner = holder.maxAdManager.getBanner().adView;
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, banner.getParent());
        assertSame(banner, holder.maxAdManager.getBanner().adView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The banner is 90 dp high on tablets and 50 dp otherwise, converted to pixels. It sits at
        // the bottom on a black background and starts visible.
        assertEquals(AppLovinSdkUtils.dpToPx(activity, AppLovinSdkUtils.isTablet(activity) ? 90 : 50), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(Color.BLACK, ((ColorDrawable) banner.getBackground()).getColor());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The empty open id and null inter id leave only a banner id. The banner starts GONE and
        // becomes VISIBLE only after the looper runs. The open-ad log count staying at 1 shows no
        // open unit was set up for the empty id.
        holder.gameConfig = new GameConfig(new AdsConfig("", null, "BANNER"));
        MaxAdManager emptyIds = new MaxAdManager();
        emptyIds.initMaxAd(holder);
        BannerAdListener second = emptyIds.getBanner();
        assertEquals(View.GONE, second.adView.getVisibility());
        idle();
        assertEquals(View.VISIBLE, second.adView.getVisibility());
        assertEquals(1, logs("MaxAdManager", "init open ad"));
        // With no usable inter or open unit, both requests must still answer the page with false,
        // in call order: 3 first, then 4.
        emptyIds.showInterAd(3);
        emptyIds.showOpenAd(4);
        idle();
        assertEquals(List.of("window.callJsCallback(3,false);", "window.callJsCallback(4,false);"), page.scripts);

        // A config with no ads section must log "Ads config is null" once and leave no banner.
        holder.gameConfig = new GameConfig(null);
        MaxAdManager noAds = new MaxAdManager();
        noAds.initMaxAd(holder);
        idle();
        assertEquals(1, logs("MaxAdManager", "Ads config is null"));
        assertNull(noAds.getBanner());
    }

    @Test
    public void interstitialAnswersThePage() {
        MaxAdManager ads = holder.maxAdManager;
        // Two requests are made back to back. The second is answered false first, and the first
        // then gets true. A request made while another is pending is refused at once, not queued.
        ads.showInterAd(1);
        ads.showInterAd(2);
        idle();
        assertEquals(List.of("window.callJsCallback(2,false);", "window.callJsCallback(1,true);"), page.scripts);

        // A failed display must still answer the page with false and send nothing else, so there
        // are three scripts in total.
        AppLovinSdk.failNextDisplay = "no fill";
        ads.showInterAd(5);
        idle();
        assertEquals("window.callJsCallback(5,false);", page.scripts.get(2));
        assertEquals(3, page.scripts.size());
    }

    @Test
    public void openAdAnswersThePageAndShowsOnStart() {
        MaxAdManager ads = holder.maxAdManager;
        // Open ads follow the same overlap rule as interstitials: the later request gets false
        // first, the earlier one true.
        ads.showOpenAd(1);
        ads.showOpenAd(2);
        idle();
        assertEquals(List.of("window.callJsCallback(2,false);", "window.callJsCallback(1,true);"), page.scripts);

        int shown = logs("MaxOpenAd", "Open ad displayed");
        // Going through stop and start again must show one more open ad on its own. The script
        // count stays at 2, so that ad does not answer the page.
        controller.pause().stop().start();
        idle();
        assertEquals(shown + 1, logs("MaxOpenAd", "Open ad displayed"));
        assertEquals(2, page.scripts.size());
    }

    @Test
    public void interstitialLoadFailureRetriesWithBackoff() {
        // The first failure sets retryCount to 1, and a second failure within 2 s raises it to 2.
        // The next load comes exactly 4 s later: not ready at 3999 ms, ready at 4000 ms. Success
        // then resets retryCount to 0.
        AppLovinSdk.failNextLoad = "no fill";
        InterstitialAdListener inter = new InterstitialAdListener("INTER", activity);
        idle();
        assertEquals(1, inter.retryCount);
        AppLovinSdk.failNextLoad = "no fill";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, inter.retryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertFalse(inter.interstitialAd.isReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(inter.interstitialAd.isReady());
        assertEquals(0, inter.retryCount);

        // Calling onAdLoadFailed directly with retryCount 9 raises it to 10. The reload arrives
        // after 64 s: nothing at 63 s, reset to 0 by 64 s. Doubling from 4 s would give a far
        // longer wait, so by this count the delay no longer doubles.
        inter.retryCount = 9;
        inter.onAdLoadFailed("INTER", () -> "no fill");
        assertEquals(10, inter.retryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(63));
        assertEquals(10, inter.retryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, inter.retryCount);
    }

    @Test
    public void postbackGoesThroughTheService() {
        b_2 service = new b_2();
        List<String> answers = new ArrayList<>();
        AppLovinPostbackListener listener = new AppLovinPostbackListener() {
            @Override
            public void onPostbackSuccess(String url) {
                answers.add("ok " + url);
            }

            @Override
            public void onPostbackFailure(String url, int errorCode) {
                answers.add("failed " + url);
            }
        };
        // Both tasks are run directly on the test thread, so both answers are recorded before the
        // assertions. A valid URL is expected to reach onPostbackSuccess and appear in
        // service.sent. An unparseable one is expected to reach onPostbackFailure and be left out
        // of sent.
        d request = new d("https://postback.example/event?id=1");
        new EventDispatchTask(service, request, listener, 1).run();
        new EventDispatchTask(service, new d("not a url"), listener, 1).run();
        assertEquals(List.of(request), service.sent);
        assertEquals(List.of("ok https://postback.example/event?id=1", "failed not a url"), answers);
    }

    @Test
    public void rendererGoneDropsOnlyItsOwnBridge() {
        // The detail always reports a crash at renderer priority 0.
        RenderProcessGoneDetail detail = new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return true;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        };
        // The handler must return true and destroy the view for any WebView. Only the WebView
        // passed to the bridge's constructor changes bridge.b, so a crash in another view leaves
        // it as it was.
        WebView own = new WebView(activity);
        WebView other = new WebView(activity);
        ax bridge = new ax(own);
        jx live = bridge.b;
        GameWebViewClient client = new GameWebViewClient(bridge, 2);
        assertTrue(client.onRenderProcessGone(other, detail));
        assertSame(live, bridge.b);
        assertTrue(shadowOf(other).wasDestroyCalled());
        assertTrue(client.onRenderProcessGone(own, detail));
        assertNotSame(live, bridge.b);
        assertNull(bridge.b.a);
        assertTrue(shadowOf(own).wasDestroyCalled());
    }

    @Test
    public void omidListenersAndVolume() {
        WebView webView = new WebView(activity);
        com.iab.omid.library.applovin.utils.i_2 messages = new com.iab.omid.library.applovin.utils.i_2();
        // The call with a set of origins is expected to register a listener named "omid" with that
        // origin rule. The two-argument call is expected to remove it.
        messages.a(webView, "omid", Set.of("https://ads.example"), (view, message, origin, isMainFrame) -> { });
        WebViewGlueCommunicator.Provider provider = WebViewGlueCommunicator.b().createWebView(webView);
        assertTrue(provider.listeners.containsKey("omid"));
        assertEquals("https://ads.example", provider.originRules.get("omid")[0]);
        messages.a(webView, "omid");
        assertFalse(provider.listeners.containsKey("omid"));
        // With the feature marked unsupported, the same removal must throw
        // UnsupportedOperationException instead of doing nothing.
        WebViewFeatureInternal.h.supported = false;
        assertThrows(UnsupportedOperationException.class, () -> messages.a(webView, "omid"));

        i_2 volume = i_2.c();
        // i_2.c() must give the same instance on every call.
        assertSame(volume, i_2.c());
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The volume is set to half the maximum using whole-step integer division, and the
        // expected ratio repeats that division. For example, a maximum of 15 gives 7/15, about
        // 0.467, not 0.5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        volume.a(activity);
        volume.d();
        assertEquals(1, TreeWalker.getInstance().state);
        float half = (float) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(half, volume.b(), 0.0001f);

        // TreeWalker state must follow the sequence the test expects: 1 after d(), 2 once another
        // activity stops, 1 again after a(true).
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
        second.stop();
        assertEquals(2, TreeWalker.getInstance().state);
        volume.a(true);
        assertEquals(1, TreeWalker.getInstance().state);

        a session = new a();
        c_2.c().a().add(session);
        // A session added to the shared collection must get the new volume of 0.25 on its state
        // publisher, and b() must report the same value.
        volume.a(0.25f);
        assertEquals(0.25f, session.getAdSessionStatePublisher().volume, 0f);
        assertEquals(0.25f, volume.b(), 0f);

        volume.e();
        // Once e() has run, state stays 0 even when the second activity starts again.
        assertEquals(0, TreeWalker.getInstance().state);
        second.start();
        assertEquals(0, TreeWalker.getInstance().state);
    }
}
