// Stand-in for Material 3's MaterialTheme: the colour scheme in effect where a body composes.
package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function1;

public final class MaterialTheme {
    // LocalColorScheme; outside any theme, the baseline light scheme.
    static final Function1 LOCAL = host -> new ColorScheme(0xFFFFFBFEL);

    public static ColorScheme a(Composer composer) {
        return (ColorScheme) ((ComposerImpl) composer).J(LOCAL);
    }
}
