/*
 * Adds and removes named web message listeners on a WebView by going directly to the WebView
 * provider's boundary interface. Each method first checks WebViewFeatureInternal.h.d() and throws
 * the exception from WebViewFeatureInternal.a() when the check fails. It then obtains a provider
 * for the WebView through WebViewGlueCommunicator and calls that provider.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.webkit.WebViewCompat;
import androidx.webkit.internal.WebMessageListenerAdapter;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderAdapter;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class i_2 {
    public void a(@NonNull WebView webView, @NonNull String name) {
        if (!WebViewFeatureInternal.h.d()) {
            throw WebViewFeatureInternal.a();
        } else {
            WebViewProviderBoundaryInterface provider = WebViewGlueCommunicator.b().createWebView(webView);
            new WebViewProviderAdapter().a = provider;
            provider.removeWebMessageListener(name);
        }
    }

    public void a(@NonNull WebView webView, @NonNull String jsObjectName, @NonNull Set<String> allowedOriginRules, @NonNull WebViewCompat.WebMessageListener listener) {
        if (!WebViewFeatureInternal.h.d()) {
            throw WebViewFeatureInternal.a();
        } else {
            WebViewProviderBoundaryInterface provider = WebViewGlueCommunicator.b().createWebView(webView);
            WebViewProviderAdapter webViewProviderAdapter = new WebViewProviderAdapter();
            webViewProviderAdapter.a = provider;
            // The origin rules reach the provider as a String array, and an empty set becomes an
            // empty array.
            String[] stringArray = allowedOriginRules.toArray(new String[0]);

            WebMessageListenerAdapter webMessageListenerAdapter = new WebMessageListenerAdapter();
            webMessageListenerAdapter.b = listener;
            // The listener is wrapped twice, first in a WebMessageListenerAdapter and then in a
            // ListenerInvocationHandler; the provider receives the handler, not the listener
            // itself.
            boundary.ListenerInvocationHandler handler = new boundary.ListenerInvocationHandler(webMessageListenerAdapter);
            webViewProviderAdapter.a.addWebMessageListener(jsObjectName, stringArray, handler);
        }
    }
}
