// Stand-in for the Kotlin runtime's Continuation: resumed once with a result or a Result.Failure.
package app.coroutines;

public interface ContinuationHandle {
    void resumeWith(Object result);
}
