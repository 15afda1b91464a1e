/*
 * Composable content lambda for the activity. Unless Compose lets it skip, it calls SurfaceKt.a
 * with a modifier, a value read from MaterialTheme.a of the composer, and a nested content lambda
 * built from WebViewComposable variant 0, which in turn calls WebViewScreen.
 */
package app.webview;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.garmeria.webview.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SurfaceComposable extends Lambda implements Function2 {
    public final MainActivity $activity;

    public SurfaceComposable(MainActivity mainActivity) {
        super(2);
        this.$activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body runs unless the flags masked with 11 equal 2 and the composer is skipping:
        // flags 2 while skipping jump to the group end, while flags 3 mask to 3 and always run.
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
            SurfaceKt.a(SizeKt.e(Modifier.Companion.b), null, MaterialTheme.a(composer).a(), 0L, 0.0f, 0.0f, null, ComposableLambdaKt.b(composer, -175455648, new WebViewComposable(this.$activity, 0)), composer, 12582918, 122);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
