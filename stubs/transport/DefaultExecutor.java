// Stand-in for the transport runtime's executor provider: runs each task on the calling thread.
package transport;

import java.util.concurrent.Executor;

import source.ValueSource;

public enum DefaultExecutor implements ValueSource {
    INSTANCE;

    public Object get() {
        // Tasks run inline on the caller's thread, unlike the runtime's single background-thread
        // executor.
        return (Executor) Runnable::run;
    }
}
