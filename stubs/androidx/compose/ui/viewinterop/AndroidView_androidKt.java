// Stand-in for Compose UI's AndroidView: makes its view once with the factory and adds it to the ComposeView.
package androidx.compose.ui.viewinterop;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class AndroidView_androidKt {
    /**
     * modifier and defaults go unused here, unlike Compose, which applies the modifier to the
     * view.
     */
    public static void a(Function1 factory, Modifier modifier, Function1 update, Composer composer, int changed, int defaults) {
        ComposerImpl c = (ComposerImpl) composer;
        Object view = c.d0();
        if (view == Composer.Companion.a) {
            view = factory.invoke(c.host.getContext());
            c.G0(view);
            // Full size: the Surface around it passes its own size down.
            c.host.addView((View) view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (update != null) {
            update.invoke(view);
        }
    }
}
