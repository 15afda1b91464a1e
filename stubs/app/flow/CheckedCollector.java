// Stand-in for kotlinx.coroutines' SafeCollector: a flow collector bound to the context it collects in.
package app.flow;

import coroutine.ContextSet;

public final class CheckedCollector {
    public final ContextSet collectContext;

    public CheckedCollector(ContextSet collectContext) {
        this.collectContext = collectContext;
    }
}
