// Stand-in for Firebase analytics' measurement runtime: one per process, holding its components.
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.D_2;

import platform.DefaultClock;

public final class MeasurementRuntime {
    // The process instance; a test sets it to null to start from a new runtime.
    public static MeasurementRuntime instance;

    final Context context;
    final Worker worker = new Worker();
    final DefaultClock clock = new DefaultClock();
    public final long startTime;
    public final MeasurementLogger logger = new MeasurementLogger();
    public final ServiceConfig config = new ServiceConfig();
    public final EligibilityHelper eligibility = new EligibilityHelper(this);
    public final TriggerRegistrar triggerRegistrar = new TriggerRegistrar();
    final EventLogger events = new EventLogger();
    final UploadPrefs prefs;

    private MeasurementRuntime(Context context, Bundle flags, Long startMillis) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.startTime = startMillis != null ? startMillis : clock.currentTimeMillis();
        this.prefs = new UploadPrefs(this.context, null);
        // flags: a boolean per FeatureFlags name turns that flag on
        for (FeatureFlags flag : FeatureFlags.values()) {
            config.set(flag, flags != null && flags.getBoolean(flag.name()));
        }
    }

    // The first call makes the runtime; later calls return it and ignore their arguments.
    public static synchronized MeasurementRuntime obtain(Context context, Bundle flags, Long startMillis) {
        D_2.i(context);
        if (instance == null) {
            instance = new MeasurementRuntime(context, flags, startMillis);
        }
        return instance;
    }

    public static void checkHelper(EligibilityHelper helper) {
        checkMade(helper);
    }

    public static void checkComponent(TriggerRegistrar registrar) {
        checkMade(registrar);
    }

    public static void checkLogger(MeasurementLogger logger) {
        checkMade(logger);
    }

    private static void checkMade(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
