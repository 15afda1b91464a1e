// Stand-in for Firebase analytics' engagement timer: records and cancels kept in calls, in order.
package analytics;

import java.util.ArrayList;
import java.util.List;

public final class SessionTimer {
    // "record <elapsedMillis> <force> <background>" and "cancel" entries.
    public final List<String> calls = new ArrayList<>();
    public final PendingAction pendingAction = new PendingAction(calls);

    public void record(long elapsedMillis, boolean force, boolean background) {
        calls.add("record " + elapsedMillis + " " + force + " " + background);
    }
}
