// Stand-in for the Kotlin runtime's EmptyCoroutineContext.
package coroutine;

import app.coroutines.ContextElement;
import app.coroutines.ContextKey;

public final class EmptyContextSet implements ContextSet {
    public static final EmptyContextSet INSTANCE = new EmptyContextSet();

    private EmptyContextSet() {
    }

    @Override
    public ContextElement lookup(ContextKey key) {
        return null;
    }
}
