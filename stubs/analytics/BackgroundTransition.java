// Stand-in for Firebase analytics' on-background runnable's data: lifecycle and times.
package analytics;

import com.google.android.gms.internal.measurement.H1;

public final class BackgroundTransition {
    public final H1 lifecycle;
    public final long elapsedMillis;
    public final long timestampMillis;

    public BackgroundTransition(H1 lifecycle, long elapsedMillis, long timestampMillis) {
        this.lifecycle = lifecycle;
        this.elapsedMillis = elapsedMillis;
        this.timestampMillis = timestampMillis;
    }
}
