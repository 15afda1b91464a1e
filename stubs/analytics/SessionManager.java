// Stand-in for Firebase analytics' session manager: background state, timer and runtime access.
package analytics;

public final class SessionManager {
    public final MeasurementRuntime runtime;
    public final SessionTimer sessionTimer = new SessionTimer();
    public boolean inBackground;

    public SessionManager(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public void verifyWorkerThread() {
        runtime.worker.checkOnThread();
    }

    public MeasurementLogger logger() {
        return runtime.logger;
    }

    public UploadPrefs preferences() {
        return runtime.prefs;
    }

    public EventLogger events() {
        return runtime.events;
    }
}
