/*
 * Chooses a Material colour scheme and wraps the given content in it. The choice depends on the
 * darkTheme and dynamicColor arguments, or on their defaults when the defaults bits are set. The
 * composer may skip the whole body when nothing changed. Otherwise the scheme is picked and
 * handed, with the content, to the Material theme call. A restart lambda is registered that calls
 * AppTheme again with the resolved flags, so recomposition reuses them.
 */
package app.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;

/**
 * The app's Material theme: a light or dark colour scheme (with dynamicColor on Android 12+, the
 * system's) around the content.
 */
public final class ThemeKt {
    // Material 3 baseline backgrounds
    private static final ColorScheme LIGHT = new ColorScheme(0xFFFFFBFEL);
    private static final ColorScheme DARK = new ColorScheme(0xFF1C1B1FL);

    public static final void AppTheme(boolean darkTheme, boolean dynamicColor, ComposableLambdaImpl content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = composer.o(-1467287234);
        // Skipped only when all three arguments are known unchanged and the composer is skipping.
        if ((changed & 731) != 146 || !composerImpl.getSkipping()) {
            Context context = (Context) composerImpl.J(AndroidCompositionLocals_androidKt.b);
            // Defaults: darkTheme follows the system's night mode, dynamicColor is off.
            if ((defaults & 1) != 0) {
                // The night bits of uiMode are masked out and compared with UI_MODE_NIGHT_YES, so
                // any other night value gives the light scheme.
                darkTheme = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            }
            if ((defaults & 2) != 0) {
                dynamicColor = false;
            }
            ColorScheme scheme = darkTheme ? DARK : LIGHT;
            // System colours exist only from Android 12 (API 31). Below that, dynamicColor is
            // ignored and the fixed light or dark scheme is kept.
            if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // getColor returns a signed int, and an opaque colour is negative. Masking with
                // 0xFFFFFFFFL widens it to the unsigned ARGB value. For example, int 0xFF000000
                // becomes 4278190080L rather than a negative long.
                scheme = new ColorScheme(context.getColor(darkTheme ? android.R.color.system_neutral1_900 : android.R.color.system_neutral1_10) & 0xFFFFFFFFL);
            }
            // The content's flags move from bits 7-9 to bits 4-6.
            MaterialThemeKt.a(scheme, content, composerImpl, (changed >> 3) & 112);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl recomposeScope = composerImpl.V();
        if (recomposeScope != null) {
            // Copies the possibly reassigned parameters into effectively final locals so the
            // lambda can capture them. This way the restart runs with the resolved darkTheme and
            // dynamicColor values.
            boolean dark = darkTheme;
            boolean dynamic = dynamicColor;
            recomposeScope.d = (c, flags) -> {
                AppTheme(dark, dynamic, content, (Composer) c, changed | 1, defaults);
                return Unit.INSTANCE;
            };
        }
    }
}
