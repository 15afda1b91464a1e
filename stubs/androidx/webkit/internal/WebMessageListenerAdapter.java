// Stand-in for androidx.webkit's WebMessageListenerAdapter: holds the app's web-message listener.
package androidx.webkit.internal;

import androidx.webkit.WebViewCompat;

public final class WebMessageListenerAdapter {
    public WebViewCompat.WebMessageListener b;
}
