// Stand-in for the transport time module: the wall clock and the uptime clock.
package clocks;

import android.os.SystemClock;

import timesource.TimeSource;
import uptime.UptimeSource;

public final class Clocks {
    public static final TimeSource wallClock = System::currentTimeMillis;
    public static final UptimeSource uptimeClock = SystemClock::elapsedRealtime;
}
