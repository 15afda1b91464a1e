// Stand-in for kotlinx.coroutines' Job.Key.
package app.async;

import app.coroutines.ContextKey;

public final class Tasks {
    public static final ContextKey KEY = new ContextKey() {
    };

    private Tasks() {
    }
}
