// Stand-in for the support library's invocation handler: the provider's onPostMessage calls reach the wrapped listener.
package boundary;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.internal.WebMessageListenerAdapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ListenerInvocationHandler implements InvocationHandler {
    private final WebMessageListenerAdapter adapter;

    public ListenerInvocationHandler(WebMessageListenerAdapter adapter) {
        this.adapter = adapter;
    }

    // args: view, message, source origin, is main frame.
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Any method is taken as onPostMessage here; the library dispatches by method name.
        adapter.b.onPostMessage((WebView) args[0], (String) args[1], (Uri) args[2], (Boolean) args[3]);
        return null;
    }
}
