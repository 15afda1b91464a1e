// Stand-in for the Kotlin runtime's CoroutineContext.Element: a context of one entry, looked up
// through the app's own CoroutineHelpers.
package app.coroutines;

import app.core.CoroutineHelpers;
import coroutine.ContextSet;

public interface ContextElement extends ContextSet {
    ContextKey getKey();

    @Override
    default ContextElement lookup(ContextKey key) {
        return CoroutineHelpers.getElementByKey(this, key);
    }
}
