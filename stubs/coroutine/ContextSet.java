// Stand-in for the Kotlin runtime's CoroutineContext: a set of elements indexed by their keys.
package coroutine;

import app.coroutines.ContextElement;
import app.coroutines.ContextKey;

public interface ContextSet {
    ContextElement lookup(ContextKey key);
}
