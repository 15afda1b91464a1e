// Stand-in for Material 3's Surface: paints its colour behind its content, at its modifier's size, on the
// ComposeView, then composes the content.
package androidx.compose.material3;

import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

public final class SurfaceKt {
    /**
     * Shape, border, elevations and contentColor go unused here, whereas Material 3's Surface
     * applies them all.
     */
    public static void a(Modifier modifier, Object shape, long color, long contentColor, float tonalElevation, float shadowElevation,
            Object border, ComposableLambdaImpl content, Composer composer, int changed, int defaults) {
        ComposerImpl c = (ComposerImpl) composer;
        c.host.setBackgroundColor((int) color);
        ViewGroup.LayoutParams params = c.host.getLayoutParams();
        params.width = modifier.size;
        params.height = modifier.size;
        c.host.setLayoutParams(params);
        // The content's flags are bits 22-24 of changed.
        content.invoke(c, (changed >> 21) & 14);
    }
}
