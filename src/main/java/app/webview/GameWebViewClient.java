/*
 * WebViewClient shared by three setups chosen by variant. Variant 0 holds an asset pack and serves
 * requests under the bundle base address from APK assets, falling back to byte slices of the pack,
 * with a MIME type taken from the file extension. Variant 1 holds a ConsentWall: it sends
 * consent-scheme URLs to the wall's controller, marks the wall loaded on the first finished page,
 * and reports load errors to a pending listener. Variant 2 handles a crashed renderer, and all
 * other combinations fall through to the default WebViewClient behavior.
 */
package app.webview;

import android.content.res.AssetManager;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.cm;
import com.google.android.gms.internal.ads.jx;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import app.assets.PackEntry;
import app.consent.ConsentController;
import app.consent.ConsentError;
import app.consent.ConsentLoadListener;
import app.consent.ConsentWall;

public final class GameWebViewClient extends WebViewClient {
    public final int variant;
    public final Object target;

    public GameWebViewClient(Object target, int variant) {
        super();
        this.variant = variant;
        this.target = target;
    }

    @Override // android.webkit.WebViewClient
    public final void onLoadResource(WebView webView, String url) {
        switch (this.variant) {
            case 1:
                // Only URLs that start with the consent scheme reach the controller; variant 1
                // ignores other resources without calling super.
                if (!(url == null || !url.startsWith("consent://"))) {
                    ((ConsentWall) this.target).controller.handleUrl(url);
                    return;
                }
                return;
            default:
                super.onLoadResource(webView, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        switch (this.variant) {
            case 1:
                ConsentWall wall = (ConsentWall) this.target;
                // Only the first finished page logs and sets loaded; later finishes change
                // nothing.
                if (!wall.loaded) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.");
                    wall.loaded = true;
                    return;
                }
                return;
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.variant) {
            case 1:
                ConsentController controller = ((ConsentWall) this.target).controller;
                controller.getClass();
                // Error code 2 is used, with a message that names the WebView error code, the
                // failing address and the description, for example WebResourceError(-2, <url>):
                // <description>.
                ConsentError error = new ConsentError(2, "WebResourceError(" + errorCode + ", " + failingUrl + "): " + description);
                // getAndSet(null) takes the pending listener and clears it in one atomic step, so
                // a listener hears of at most one failure even when several errors arrive; with no
                // listener pending, the error is dropped.
                ConsentLoadListener listener = controller.formState.pendingListener.getAndSet(null);
                if (listener != null) {
                    listener.onConsentFormLoadFailure(error.toFormError());
                    return;
                }
                return;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.variant) {
            case 2:
                Log.w("NativeBridge", "WebView renderer gone: " + renderProcessGoneDetail.toString() + "for WebView: " + webView);
                ax bridge = (ax) this.target;
                // The bridge's b field is replaced only when its a() returns this exact WebView;
                // the WebView is destroyed below either way.
                if (bridge.a() == webView) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    bridge.b = new jx(null);
                }
                webView.destroy();
                // Returning true reports the renderer loss as handled, so the framework does not
                // end the app process; the destroyed WebView must not be used afterwards.
                return true;
            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.variant) {
            case 0:
                Log.d("GameShell", "shouldInterceptRequest: " + webResourceRequest.getUrl().toString());
                // Requests outside the bundle base address return null, which lets the WebView
                // load them in the normal way.
                if (!webResourceRequest.getUrl().toString().startsWith("https://bundle-assets.example/")) {
                    return null;
                }
                String path = webResourceRequest.getUrl().getPath().substring(1);
                Log.d("GameShell", "Loading asset: " + path);
                AssetManager assets = webView.getContext().getAssets();
                InputStream inputStream;
                try {
                    // APK assets come first; an IOException only logs and leaves the stream null,
                    // so the pack is tried next.
                    inputStream = assets.open(path);
                } catch (IOException e) {
                    Log.e("GameShell", "Failed to load asset: " + path);
                    inputStream = null;
                }
                if (inputStream != null) {
                    Log.d("GameShell", "Loaded from assets: " + path);
                } else {
                    // fall back to the bundled asset pack
                    cm pack = (cm) this.target;
                    // The pack's d field is read as a map from asset path to PackEntry and c as
                    // one byte array; each entry's offset and length select its slice, which is
                    // wrapped without copying.
                    PackEntry entry = (PackEntry) ((HashMap) pack.d).get(path);
                    if (entry == null) {
                        inputStream = null;
                    } else {
                        inputStream = new ByteArrayInputStream((byte[]) pack.c, entry.offset, entry.length);
                    }
                    // A path found in neither place returns null, so the WebView falls back to its
                    // own loading for that request.
                    if (inputStream == null) {
                        Log.e("GameShell", "Failed to load asset: " + path);
                        return null;
                    }
                    Log.d("GameShell", "Loaded from pack: " + path);
                }
                // JSON is the starting type; the other extensions are matched case-sensitively in
                // this order, and anything unmatched, upper-case extensions such as .PNG included,
                // is served as application/octet-stream.
                String mimeType = "application/json";
                if (!path.endsWith(".json")) {
                    if (path.endsWith(".js")) {
                        mimeType = "application/javascript";
                    } else if (path.endsWith(".css")) {
                        mimeType = "text/css";
                    } else if (path.endsWith(".png")) {
                        mimeType = "image/png";
                    } else if (path.endsWith(".jpg")) {
                        mimeType = "image/jpeg";
                    } else if (path.endsWith(".mp3")) {
                        mimeType = "audio/mpeg";
                    } else if (path.endsWith(".wav")) {
                        mimeType = "audio/wav";
                    } else if (path.endsWith(".ogg")) {
                        mimeType = "audio/ogg";
                    } else {
                        mimeType = "application/octet-stream";
                    }
                }
                WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, "UTF-8", inputStream);
                HeaderMap headerMap = new HeaderMap();
                // Every served asset carries a wildcard Access-Control-Allow-Origin header, so
                // cross-origin fetches of these responses are allowed.
                headerMap.put("Access-Control-Allow-Origin", "*");
                webResourceResponse.setResponseHeaders(headerMap);
                return webResourceResponse;
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.variant) {
            case 1:
                String uri = webResourceRequest.getUrl().toString();
                // Returning true stops the WebView from navigating to a consent URL once the
                // controller has it; any other URL returns false and loads normally.
                if (uri == null || !uri.startsWith("consent://")) {
                    return false;
                }
                ((ConsentWall) this.target).controller.handleUrl(uri);
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    /**
     * Builds the asset-serving form, the same as the two-argument constructor with variant 0.
     */
    public GameWebViewClient(cm pack) {
        super();
        this.variant = 0;
        this.target = pack;
    }

    /**
     * String-based overload with the same consent routing as the request-based one, for platforms
     * that still call this older form.
     */
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.variant) {
            case 1:
                if (url == null || !url.startsWith("consent://")) {
                    return false;
                }
                ((ConsentWall) this.target).controller.handleUrl(url);
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
