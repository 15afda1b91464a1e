// Stand-in for androidx.webkit's WebViewCompat: its state field and the web-message listener type.
package androidx.webkit;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

public final class WebViewCompat {
    // The API level the compat layer runs on.
    public static final int a = Build.VERSION.SDK_INT;

    public interface WebMessageListener {
        void onPostMessage(WebView view, String message, Uri sourceOrigin, boolean isMainFrame);
    }
}
