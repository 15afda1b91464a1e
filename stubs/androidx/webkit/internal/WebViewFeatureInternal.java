// Stand-in for androidx.webkit's WebViewFeatureInternal: the provider's web-message-listener feature.
package androidx.webkit.internal;

public final class WebViewFeatureInternal {
    // WEB_MESSAGE_LISTENER; a test may clear its supported flag to make the provider lack it.
    public static final WebViewFeatureInternal h = new WebViewFeatureInternal();
    public boolean supported = true;

    public boolean d() {
        return supported;
    }

    public static UnsupportedOperationException a() {
        return new UnsupportedOperationException("This method is not supported by the current version of the WebView provider");
    }
}
