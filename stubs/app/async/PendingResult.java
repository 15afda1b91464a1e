// Stand-in for kotlinx.coroutines' CompletableDeferred: completed once with a value.
package app.async;

public final class PendingResult {
    public Object value;
    public boolean completed;

    public synchronized boolean complete(Object result) {
        if (completed) {
            return false;
        }
        value = result;
        completed = true;
        return true;
    }
}
