// Stand-in for Firebase analytics' delayed runnable: cancel() notes itself in its owner's calls.
package analytics;

import java.util.List;

public final class PendingAction {
    private final List<String> calls;

    PendingAction(List<String> calls) {
        this.calls = calls;
    }

    public void cancel() {
        calls.add("cancel");
    }
}
