// Stand-in for androidx.webkit's WebViewProviderAdapter: holds a WebView's provider.
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewProviderAdapter {
    public WebViewProviderBoundaryInterface a;
}
