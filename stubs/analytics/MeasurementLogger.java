// Stand-in for Firebase analytics' logger: channels writing to android.util.Log under tag "FA".
package analytics;

import android.util.Log;

public final class MeasurementLogger {
    public final Channel traceChannel = new Channel(Log.VERBOSE);
    public final Channel verboseChannel = new Channel(Log.VERBOSE);
    public final Channel debugChannel = new Channel(Log.DEBUG);
    public final Channel errorChannel = new Channel(Log.ERROR);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }

        public void logValues(Object first, String message, Object second) {
            log(message + ": " + first + ", " + second);
        }
    }
}
