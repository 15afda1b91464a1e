// Stand-in for androidx.webkit's WebViewGlueCommunicator: the provider factory, one provider kept per WebView.
package androidx.webkit.internal;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewGlueCommunicator {
    private static final Factory factory = new Factory();

    public static Factory b() {
        return factory;
    }

    public static final class Factory {
        private final Map<WebView, Provider> providers = new WeakHashMap<>();

        public synchronized Provider createWebView(WebView webView) {
            return providers.computeIfAbsent(webView, w -> new Provider());
        }
    }

    // A WebView's provider: its web-message listeners and their origin rules, by name.
    public static final class Provider implements WebViewProviderBoundaryInterface {
        public final Map<String, InvocationHandler> listeners = new LinkedHashMap<>();
        public final Map<String, String[]> originRules = new LinkedHashMap<>();

        @Override
        public void addWebMessageListener(String name, String[] allowedOriginRules, InvocationHandler listener) {
            // Only records the listener and its origin rules under the name; the real provider
            // hands them to the WebView itself, which this stub never does.
            listeners.put(name, listener);
            originRules.put(name, allowedOriginRules);
        }

        @Override
        public void removeWebMessageListener(String name) {
            listeners.remove(name);
            originRules.remove(name);
        }
    }
}
