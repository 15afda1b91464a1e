// Stand-in for AndroidX core's WindowInsetsControllerCompat: a hides the system bars through the window's
// insets controller (on API 30+ the window's controller also serves the given view).
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

public final class WindowInsetsControllerCompat {
    private final Window window;

    public WindowInsetsControllerCompat(Window window, View view) {
        this.window = window;
    }

    public void a() {
        window.getInsetsController().hide(WindowInsets.Type.systemBars());
    }
}
