// Stand-in for the Kotlin runtime's CoroutineContext.Key.
package app.coroutines;

public interface ContextKey {
}
