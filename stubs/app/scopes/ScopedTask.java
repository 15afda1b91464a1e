// Stand-in for kotlinx.coroutines' ScopeCoroutine: a task that runs inside its parent task.
package app.scopes;

import app.async.Task;

public class ScopedTask implements Task {
    public final Task parent;

    public ScopedTask(Task parent) {
        this.parent = parent;
    }

    @Override
    public Task getParent() {
        return parent;
    }
}
