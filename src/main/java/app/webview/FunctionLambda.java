/*
 * One-argument lambda whose behavior is chosen by variant. It can return a captured WebView,
 * render a collection element or a map entry while guarding against self-reference, cut a
 * substring for an inclusive IntRange, complete a CompletableDeferred with Unit, or release a
 * Semaphore. Variant 5 and any unlisted value take the semaphore branch.
 */
package app.webview;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.sync.Semaphore;

public final class FunctionLambda extends Lambda implements Function1 {
    public final int variant;
    public final Object target;

    public FunctionLambda(Object target, int variant) {
        super(1);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "it");
                // The Context argument is only null-checked; the same captured WebView is returned
                // on every call.
                return (WebView) this.target;
            case 1:
                // Printing a placeholder for the containing collection keeps a collection that
                // holds itself from recursing forever while it is turned into a string.
                return obj == ((AbstractCollection) this.target) ? "(this Collection)" : String.valueOf(obj);
            case 2:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                AbstractMap map = (AbstractMap) this.target;
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                // Key and value are checked separately, so an entry whose value is the map itself
                // prints as k=(this Map).
                if (key == map) {
                    key = "(this Map)";
                }
                sb.append(key).append('=');
                Object value = entry.getValue();
                if (value == map) {
                    value = "(this Map)";
                }
                sb.append(value);
                return sb.toString();
            case 3:
                IntProgression range = (IntRange) obj;
                Intrinsics.checkNotNullParameter(range, "it");
                CharSequence charSequence = (CharSequence) this.target;
                Intrinsics.checkNotNullParameter(charSequence, "<this>");
                // IntRange includes both ends while subSequence excludes its end, hence the +1:
                // range 2..4 on abcdef yields cde.
                return charSequence.subSequence(range.getFirst(), range.getLast() + 1).toString();
            case 4:
                Unit unit = Unit.INSTANCE;
                ((CompletableDeferred) this.target).complete(unit);
                return unit;
            default:
                ((Semaphore) this.target).release();
                return Unit.INSTANCE;
        }
    }
}
