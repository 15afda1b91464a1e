// Stand-in for Compose UI's Modifier: here only the size (a LayoutParams width and height) asked for.
package androidx.compose.ui;

import android.view.ViewGroup;

public final class Modifier {
    public final int size;

    public Modifier(int size) {
        this.size = size;
    }

    public static final class Companion {
        // The empty modifier: wrap the content.
        public static final Modifier b = new Modifier(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
