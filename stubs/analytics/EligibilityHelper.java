// Stand-in for Firebase analytics' ad-services eligibility: 1 eligible (API 33+), 2 not.
package analytics;

import android.os.Build;

public final class EligibilityHelper {
    private final MeasurementRuntime runtime;
    // A test may overwrite it.
    public long state = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? 1L : 2L;

    EligibilityHelper(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public void checkThread() {
        runtime.worker.checkOnThread();
    }

    public long eligibilityState() {
        return state;
    }
}
