// Stand-in for Firebase analytics' event logger: keeps the events logged, in order.
package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class EventLogger {
    public final List<Event> logged = new ArrayList<>();

    public void logEvent(String origin, String name, long timestampMillis, Bundle params) {
        logged.add(new Event(origin, name, timestampMillis, params));
    }

    public record Event(String origin, String name, long timestampMillis, Bundle params) {
    }
}
