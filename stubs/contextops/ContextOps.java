// Stand-in for the Kotlin runtime's CoroutineContext.plus: joins an element with a context, whose
// own element of the same key wins.
package contextops;

import app.coroutines.ContextElement;
import app.coroutines.ContextKey;
import coroutine.ContextSet;
import coroutine.EmptyContextSet;

public final class ContextOps {
    private ContextOps() {
    }

    public static ContextSet plus(ContextElement element, ContextSet context) {
        if (context == EmptyContextSet.INSTANCE) {
            return element;
        }
        if (context.lookup(element.getKey()) != null) {
            return context;
        }
        return key -> {
            ContextElement found = context.lookup(key);
            return found != null ? found : element.lookup(key);
        };
    }
}
