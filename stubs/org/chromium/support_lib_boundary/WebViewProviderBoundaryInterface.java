// Stand-in for the WebView support library boundary: a WebView provider's web-message listener calls.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderBoundaryInterface {
    /**
     * Only these two web-message listener calls are declared, unlike the real boundary interface,
     * which has many more.
     */
    void addWebMessageListener(String name, String[] allowedOriginRules, InvocationHandler listener);

    void removeWebMessageListener(String name);
}
