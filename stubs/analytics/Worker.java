// Stand-in for the measurement worker thread: the thread that made the runtime.
package analytics;

public final class Worker {
    private final Thread thread = Thread.currentThread();

    public void checkOnThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
