/*
 * Starts MainActivity once under Robolectric and prints a short report instead of asserting
 * anything. The report gives the loaded page's base URL and title, which of the six bridge names
 * are registered, and which ad units the ad manager logged as set up. It also says whether the
 * banner view sits directly in the content frame and is shown. A wrong value never fails the test;
 * it fails only if startup or the report code throws.
 */
package com.garmeria.webview;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import app.ads.BannerAdListener;

import com.applovin.mediation.ads.MaxAdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** The README's start command: starts MainActivity as Android would and prints what followed. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.components.webView;
        ShadowWebView page = shadowOf(webView);
        ShadowWebView.LoadDataWithBaseURL load = page.getLastLoadDataWithBaseURL();
        // Null data falls back to "", so the title search finds nothing and prints "(none)".
        String html = load.data == null ? "" : load.data;
        int title = html.indexOf("<title>");
        List<String> interfaces = new ArrayList<>();
        for (String name : new String[] {"NativeAudioPlayer", "NativeMaxAd", "NativeUtils", "NativeStorage", "NativePurchase", "NativeFirebase"}) {
            if (page.getJavascriptInterface(name) != null) {
                interfaces.add(name);
            }
        }
        List<String> adUnits = new ArrayList<>();
        // Ad units are read back from log lines of the form "init <name>". substring(5) drops the
        // five characters of "init ", so "init open ad" becomes "open ad".
        ShadowLog.getLogsForTag("MaxAdManager").forEach(l -> {
            if (l.msg.startsWith("init ")) {
                adUnits.add(l.msg.substring(5));
            }
        });
        BannerAdListener banner = activity.components.maxAdManager.getBanner();
        MaxAdView bannerView = banner == null ? null : banner.adView;
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("Base URL:       " + load.baseUrl);
        // title + 7 skips the seven characters of "<title>", so only the text between the tags is
        // printed.
        System.out.println("Title:          " + (title < 0 ? "(none)" : html.substring(title + 7, html.indexOf("</title>"))));
        System.out.println("JS interfaces:  " + String.join(", ", interfaces));
        System.out.println("Ad units made:  " + String.join(", ", adUnits));
        // "attached" needs the banner's parent to be the content frame itself, not just some
        // ancestor. ", visible" is added only when isShown is also true.
        System.out.println("Banner:         " + (bannerView != null && bannerView.getParent() == content ? "attached" : "not attached")
                + (bannerView != null && bannerView.isShown() ? ", visible" : ""));
    }
}
