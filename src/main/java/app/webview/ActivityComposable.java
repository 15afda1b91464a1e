/*
 * Re-enters one of two MainActivity composable functions with a given composer and the changed
 * flags captured at construction: variant 0 calls WebViewScreen and any other value calls
 * registerLifecycleObserver. The second invoke argument is ignored.
 */
package app.webview;

import androidx.compose.runtime.Composer;

import com.garmeria.webview.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActivityComposable extends Lambda implements Function2 {
    public final int variant;
    public final MainActivity activity;
    public final int changed;

    public ActivityComposable(MainActivity mainActivity, int changed, int variant) {
        super(2);
        this.variant = variant;
        this.activity = mainActivity;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                // OR-ing 1 sets the lowest bit of the captured changed flags and keeps every other
                // bit, so 8 becomes 9 and 9 stays 9.
                MainActivity.WebViewScreen(this.activity, composer, this.changed | 1);
                break;
            default:
                MainActivity.registerLifecycleObserver(this.activity, composer, this.changed | 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
