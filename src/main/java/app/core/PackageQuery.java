/*
 * Wraps a Context to answer package-manager questions: application and package info lookups,
 * whether the calling app is an instant app, and a measurement logger lookup. createComponents
 * also builds a RuntimeComponent whose providers are wired from that context. The no-argument
 * constructor leaves context null, so createComponents throws until context is set.
 */
package app.core;

import analytics.MeasurementLogger;
import analytics.MeasurementRuntime;
import clocks.Clocks;
import factories.NameFactory;
import inject.Cached;
import platform.ApiLevel;
import shared.ConstantProvider;
import shared.DependencyBundle;
import source.ValueSource;
import storage.StoreFactory;
import timesource.TimeSource;
import transport.CompositeFactory;
import transport.DefaultExecutor;
import transport.RuntimeComponent;
import uptime.UptimeSource;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.internal.D_2;
import com.google.android.gms.internal.ads.NL;
import com.google.android.gms.internal.ads.Od;
import com.google.android.gms.internal.ads.hf;

public final class PackageQuery {
    public Context context;

    /**
     * Mode 1 keeps the given context, mode 2 stores its application context instead, and any other
     * mode, 0 included, stores the argument with no extra calls.
     */
    public PackageQuery(Context context, int mode) {
        switch (mode) {
            case 1:
                D_2.i(context);
                this.context = context;
                return;
            case 2:
                {
                    D_2.i(context);
                    Context applicationContext = context.getApplicationContext();
                    D_2.i(applicationContext);
                    this.context = applicationContext;
                    return;
                }
            default:
                this.context = context;
                return;
        }
    }

    public MeasurementLogger getLogger() {
        // The logger comes from the runtime obtained for this context and is checked before it is
        // returned.
        MeasurementLogger logger = MeasurementRuntime.obtain(context, null, null).logger;
        MeasurementRuntime.checkLogger(logger);
        return logger;
    }

    public RuntimeComponent createComponents() {
        Context context = this.context;
        if (context != null) {
            RuntimeComponent component = new RuntimeComponent();
            component.executorProvider = Cached.of(DefaultExecutor.INSTANCE);
            ConstantProvider contextProvider = new ConstantProvider(context);
            component.contextProvider = contextProvider;
            NameFactory nameFactory = new NameFactory(contextProvider);
            component.backendProvider = Cached.of(new NL(contextProvider, 5, nameFactory));
            ConstantProvider sharedContext = component.contextProvider;
            component.nameProvider = new NameFactory(sharedContext);
            ValueSource storeSource = Cached.of(new StoreFactory(sharedContext));
            NameFactory names = component.nameProvider;
            // This same eventStore provider is handed to the scheduler, to the registry factory
            // twice, to the bundle's event store, guard and health store slots, and to the work
            // initializer, so all of them receive one provider object.
            ValueSource eventStore = Cached.of(new CompositeFactory(names, storeSource));
            component.eventStoreProvider = eventStore;
            // A second StoreFactory, built without the context provider, goes to the scheduler
            // apart from the cached storeSource.
            StoreFactory defaultStore = new StoreFactory();
            ConstantProvider contextFactory = component.contextProvider;
            Od od = new Od(contextFactory, eventStore, defaultStore);
            ValueSource executor = component.executorProvider;
            ValueSource backends = component.backendProvider;
            CompositeFactory registryFactory = new CompositeFactory(executor, backends, od, eventStore, eventStore);
            TimeSource wallClock = Clocks.wallClock;
            UptimeSource uptimeClock = Clocks.uptimeClock;
            DependencyBundle bundle = new DependencyBundle(0);
            bundle.context = contextFactory;
            bundle.backends = backends;
            bundle.eventStore = eventStore;
            bundle.scheduler = od;
            bundle.executor = executor;
            bundle.guard = eventStore;
            bundle.wallClock = wallClock;
            bundle.uptimeClock = uptimeClock;
            bundle.healthStore = eventStore;
            hf workInitializer = new hf(executor, eventStore, od, eventStore, 20, false);
            component.runtimeProvider = Cached.of(new CompositeFactory(registryFactory, bundle, workInitializer));
            return component;
        }
        // Reached only when context is null, as after the no-argument constructor.
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }

    /**
     * Parameters come flags first, then package name, the reverse of the package manager call they
     * forward to; an unknown package throws NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        // A call from this process's own uid is answered by the cached own-app check.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return CoroutineHelpers.isInstantApp(context);
        }
        // For another caller, the uid is turned into a package name on API levels that support the
        // query; no name, or an older API level, gives false.
        if (ApiLevel.isInstantAppApiAvailable()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    public PackageQuery() {}
}
