// Stand-in for kotlinx.coroutines' CoroutineScope.
package app.async;

import coroutine.ContextSet;

public interface Scope {
    ContextSet getCoroutineContext();
}
