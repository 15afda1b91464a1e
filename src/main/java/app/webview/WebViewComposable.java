/*
 * Two-argument lambda with three uses picked by variant. Variant 0 is the innermost content and
 * calls WebViewScreen. Variant 1 registers the lifecycle observer and then wraps a
 * SurfaceComposable in AppTheme, which leads back to variant 0. Any other variant is a fold step
 * that checks each coroutine context element of an emission against the SafeCollector's
 * collectContext.
 */
package app.webview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garmeria.webview.MainActivity;

import app.theme.ThemeKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class WebViewComposable extends Lambda implements Function2 {
    public final int variant;
    public final Object target;

    public WebViewComposable(Object target, int variant) {
        super(2);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.target;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // A fixed 8 is passed as the changed flags in place of this lambda's own
                    // flags.
                    MainActivity.WebViewScreen((MainActivity) obj3, composer, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    MainActivity mainActivity = (MainActivity) obj3;
                    // The observer is registered before the themed content is composed.
                    MainActivity.registerLifecycleObserver(mainActivity, composer2, 8);
                    ThemeKt.AppTheme(false, false, ComposableLambdaKt.b(composer2, 1534359963, new SurfaceComposable(mainActivity)), composer2, 384, 3);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                // The accumulator counts matching elements: a non-Job element identical to the
                // collector's copy adds one, while any mismatch returns Integer.MIN_VALUE, so
                // later additions leave the total far below zero.
                int intValue = ((Number) obj).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element existing = ((SafeCollector) obj3).collectContext.get(key);
                if (key != Job.Key) {
                    return element == existing ? intValue + 1 : Integer.MIN_VALUE;
                }
                Job comp = (Job) existing;
                Job child = (Job) element;
                Job job = null;
                // walk up through scoped tasks until the collector's own task is reached
                while (true) {
                    // The walk starts at the emitting Job and climbs parents only while the
                    // current Job is a ScopeCoroutine; reaching null, the collector's Job, or a
                    // Job of another type stops it.
                    if (child == null) {
                        child = null;
                        break;
                    } else if (child == comp) {
                        break;
                    } else if (!(child instanceof ScopeCoroutine)) {
                        break;
                    } else {
                        child = child.getParent();
                    }
                }
                // When both Jobs are null the element is accepted without counting; reaching the
                // collector's Job counts one. Example: an emitting ScopeCoroutine whose parent is
                // comp reaches comp and returns intValue + 1.
                if (child == comp) {
                    job = child != null ? comp : null;
                    if (job != null) {
                        return intValue + 1;
                    }
                    return intValue;
                }
                // Any other outcome, such as emission from an unrelated Job, fails at once.
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + child + ", expected child of " + comp + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
        }
    }
}
