// Stand-in for Firebase analytics' upload service: its components, their count and pending work.
package analytics;

import platform.DefaultClock;

public final class UploadService {
    final MeasurementRuntime runtime;
    public final ServiceConfig serviceConfig;
    private final NetworkHelper networkHelper = new NetworkHelper(this);
    public StatusMonitor statusMonitor;
    public LocalStore localStore;
    public UploadPrefs uploadPrefs;
    public DataCollector collector;
    public LinkedComponent linkedComponent;
    public TriggerHandler triggerHandler;
    public UploadScheduler uploadScheduler;
    // Components whose init* ran, against the five that have one.
    public int initializedCount;
    public final int expectedCount = 5;
    public boolean initialized;
    public int pendingRuns;

    public UploadService(MeasurementRuntime runtime) {
        this.runtime = runtime;
        this.serviceConfig = runtime.config;
    }

    public static void checkStore(LocalStore store) {
        if (store == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        if (!store.initialized) {
            throw new IllegalStateException("Component not initialized: LocalStore");
        }
    }

    public Worker worker() {
        return runtime.worker;
    }

    public NetworkHelper networkHelper() {
        return networkHelper;
    }

    public MeasurementLogger logger() {
        return runtime.logger;
    }

    public DefaultClock clock() {
        return runtime.clock;
    }

    public void processPending() {
        worker().checkOnThread();
        pendingRuns++;
        logger().verboseChannel.logValue(pendingRuns, "Processing pending uploads, run");
    }
}
