// Stand-in for kotlinx.coroutines' Job: a context element with a parent.
package app.async;

import app.coroutines.ContextElement;
import app.coroutines.ContextKey;

public interface Task extends ContextElement {
    Task getParent();

    @Override
    default ContextKey getKey() {
        return Tasks.KEY;
    }
}
