// Stand-in for Material 3's MaterialTheme composable: composes its content under a colour scheme.
package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class MaterialThemeKt {
    /**
     * Only the colour scheme is provided here; Material 3's MaterialTheme also provides typography
     * and shapes.
     */
    public static void a(ColorScheme colorScheme, ComposableLambdaImpl content, Composer composer, int changed) {
        ((ComposerImpl) composer).provide(MaterialTheme.LOCAL, colorScheme, content, (changed >> 3) & 14);
    }
}
