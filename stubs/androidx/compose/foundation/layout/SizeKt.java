// Stand-in for Compose foundation's size modifiers: e is fillMaxSize.
package androidx.compose.foundation.layout;

import android.view.ViewGroup;

import androidx.compose.ui.Modifier;

public final class SizeKt {
    /**
     * The incoming modifier is dropped here, whereas Compose's fillMaxSize chains onto it.
     */
    public static Modifier e(Modifier modifier) {
        return new Modifier(ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
