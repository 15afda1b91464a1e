/*
 * Packs many unrelated deferred jobs into one Runnable: taskId picks the job and payload holds the
 * object that job works on, cast to the type that id expects. The jobs include reloading an
 * interstitial ad, expiring a stored app set ID, failing a consent form load on timeout, moving a
 * measurement session to the background, building an upload service's components, registering a
 * measurement trigger, disconnecting a signed-out API client and tearing down a billing
 * connection. Creators post instances to a Handler or thread. A payload that does not match the id
 * makes run fail with a ClassCastException.
 */
package app.ads;

import analytics.BackgroundTask;
import analytics.BackgroundTransition;
import analytics.DataCollector;
import analytics.EligibilityHelper;
import analytics.FeatureFlags;
import analytics.LinkedComponent;
import analytics.LocalStore;
import analytics.LongPreference;
import analytics.MeasurementLogger;
import analytics.MeasurementRuntime;
import analytics.NetworkHelper;
import analytics.ServiceConfig;
import analytics.SessionManager;
import analytics.SessionTimer;
import analytics.StatusMonitor;
import analytics.TriggerHandler;
import analytics.TriggerRegistrar;
import analytics.UploadPrefs;
import analytics.UploadScheduler;
import analytics.UploadService;
import appset.AppSetStore;
import billing.ConnectionTask;
import callbacks.SignOutCallback;
import client.ApiClient;
import app.core.PackageQuery;
import platform.DefaultClock;
import shared.PendingOperation;
import status.ConnectionStatus;

import app.consent.ConsentController;
import app.consent.ConsentError;
import app.consent.ConsentLoadListener;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.internal.A_2;
import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.common.api.internal.x_2;
import com.google.android.gms.common.internal.D_2;
import com.google.android.gms.internal.measurement.H1;
import com.google.android.gms.internal.measurement.q4;
import com.google.android.gms.internal.measurement.r4;
import com.google.android.ump.ConsentInformation;

import h.f_2;
import h.p_2;
import h.q_2;
import h.r;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run; it is set by the constructor and never changes.
     */
    public final int taskId;
    /**
     * The one-argument constructor leaves this null, so a caller using it must set it before run;
     * the other constructors fill it.
     */
    public Object payload;

    public TaskRunner(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0:
                ((InterstitialAdListener) payload).interstitialAd.loadAd();
                return;
            case 1:
                {
                    AppSetStore store = (AppSetStore) payload;
                    // A value of -1 is the stored default and means no last-use time was ever
                    // recorded; in that case expiry becomes -1 and nothing is cleared.
                    long lastUsed = AppSetStore.prefs(store.context).getLong("app_set_id_last_used_time", -1L);
                    long expiry;
                    if (lastUsed != -1L) {
                        // the ID expires 390 days after its last use
                        expiry = lastUsed + 33696000000L;
                    } else {
                        expiry = -1L;
                    }
                    // Example: if the ID was last used at T, the ID and its timestamp are removed
                    // only once the clock passes T + 33,696,000,000 ms; an exact match keeps them.
                    if (expiry != -1L && System.currentTimeMillis() > expiry) {
                        Context context = store.context;
                        // commit writes synchronously and reports success; a failed removal is
                        // only logged, and the second removal is still attempted.
                        if (!AppSetStore.prefs(context).edit().remove("app_set_id").commit()) {
                            Log.e("AppSet", "Failed to clear app set ID generated for App " + context.getPackageName());
                        }
                        if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                            Log.e("AppSet", "Failed to clear app set ID last used time for App " + context.getPackageName());
                        }
                    }
                    return;
                }
            case 2:
                {
                    ConsentController loader = (ConsentController) payload;
                    ConsentError error = new ConsentError(4, "Web view timed out.");
                    // Taking the listener and clearing it in one step means this failure, with
                    // error code 4, is reported only if nothing has claimed the listener yet, and
                    // never twice.
                    ConsentLoadListener callback = loader.formState.pendingListener.getAndSet(null);
                    if (callback != null) {
                        callback.onConsentFormLoadFailure(error.toFormError());
                    }
                    return;
                }
            // Ids 3 to 5 each make one call on the payload: completing a pending operation,
            // reporting consent info update success, and processing pending uploads through the
            // scheduler's service.
            case 3:
                ((PendingOperation) payload).complete();
                return;
            case 4:
                ((ConsentInformation.OnConsentInfoUpdateSuccessListener) payload).onConsentInfoUpdateSuccess();
                return;
            case 5:
                ((UploadScheduler) payload).service.processPending();
                return;
            case 6:
                {
                    BackgroundTransition transition = (BackgroundTransition) payload;
                    H1 lifecycle = transition.lifecycle;
                    lifecycle.d.verifyWorkerThread();
                    SessionManager sessionManager = lifecycle.d;
                    sessionManager.logger().traceChannel.log("Application going to the background");
                    sessionManager.preferences().backgroundFlag.set(true);
                    sessionManager.verifyWorkerThread();
                    sessionManager.inBackground = true;
                    MeasurementRuntime runtime = sessionManager.runtime;
                    // Session timing is skipped when the config reports service-side, but the
                    // backgrounded time is still logged below in either case.
                    if (!runtime.config.isServiceSide()) {
                        boolean recordFirst = runtime.config.isEnabled(null, FeatureFlags.RECORD_BEFORE_CANCEL);
                        long elapsedMillis = transition.elapsedMillis;
                        SessionTimer timer = sessionManager.sessionTimer;
                        // With the flag on, the elapsed time is recorded first and the pending
                        // action cancelled after; with it off, the order is reversed.
                        if (recordFirst) {
                            timer.record(elapsedMillis, false, false);
                            timer.pendingAction.cancel();
                        } else {
                            timer.pendingAction.cancel();
                            timer.record(elapsedMillis, false, false);
                        }
                    }
                    ((q4) r4.c.get()).getClass();
                    boolean logOnly = runtime.config.isEnabled(null, FeatureFlags.LOG_BACKGROUND_ONLY);
                    long timestampMillis = transition.timestampMillis;
                    // Either the timestamp goes only to the verbose log, or an "_ab" event with
                    // origin "auto" and an empty bundle is logged; exactly one of the two happens.
                    if (logOnly) {
                        MeasurementLogger logger = sessionManager.logger();
                        logger.verboseChannel.logValue(timestampMillis, "Application backgrounded at: timestamp_millis");
                    } else {
                        sessionManager.events().logEvent("auto", "_ab", timestampMillis, new Bundle());
                    }
                    return;
                }
            case 7:
                {
                    UploadService service = (UploadService) payload;
                    service.worker().checkOnThread();
                    // Components are created in a fixed order, and each is initialized before it
                    // is stored on the service, so later ones are built while earlier fields are
                    // already set.
                    service.statusMonitor = new StatusMonitor(service);
                    LocalStore localStore = new LocalStore(service);
                    localStore.initStore();
                    service.localStore = localStore;
                    NetworkHelper networkHelper = service.networkHelper();
                    ServiceConfig serviceConfig = service.serviceConfig;
                    D_2.i(serviceConfig);
                    networkHelper.config = serviceConfig;
                    UploadPrefs uploadPrefs = new UploadPrefs(service);
                    uploadPrefs.initPrefs();
                    service.uploadPrefs = uploadPrefs;
                    DataCollector collector = new DataCollector(service);
                    collector.initCollector();
                    service.collector = collector;
                    LinkedComponent linkedComponent = new LinkedComponent(service, 1);
                    linkedComponent.initLink();
                    service.linkedComponent = linkedComponent;
                    TriggerHandler triggerHandler = new TriggerHandler(service);
                    triggerHandler.initHandler();
                    service.triggerHandler = triggerHandler;
                    service.uploadScheduler = new UploadScheduler(service);
                    // A mismatch between initializedCount and expectedCount is only logged;
                    // start-up continues and initialized is still set to true.
                    if (service.initializedCount != service.expectedCount) {
                        MeasurementLogger logger = service.logger();
                        logger.errorChannel.logValues(service.initializedCount, "Not all upload components initialized", service.expectedCount);
                    }
                    service.initialized = true;
                    service.worker().checkOnThread();
                    LocalStore store = service.localStore;
                    UploadService.checkStore(store);
                    store.prepare();
                    // firstRunTime is written only while it is still 0, so later starts keep the
                    // first stored value.
                    if (service.uploadPrefs.firstRunTime.get() == 0L) {
                        LongPreference firstRunTime = service.uploadPrefs.firstRunTime;
                        ((DefaultClock) service.clock()).getClass();
                        firstRunTime.set(System.currentTimeMillis());
                    }
                    // Pending work is processed only after every component is built and the store
                    // is prepared.
                    service.processPending();
                    return;
                }
            case 8:
                {
                    MeasurementRuntime runtime = (MeasurementRuntime) payload;
                    EligibilityHelper eligibility = runtime.eligibility;
                    MeasurementRuntime.checkHelper(eligibility);
                    eligibility.checkThread();
                    // Only eligibility state 1 registers the trigger, through BackgroundTask id 3
                    // aimed at the registrar; any other state just logs a debug line.
                    if (eligibility.eligibilityState() == 1L) {
                        TriggerRegistrar registrar = runtime.triggerRegistrar;
                        MeasurementRuntime.checkComponent(registrar);
                        BackgroundTask task = new BackgroundTask(3);
                        task.target = registrar;
                        // A fresh thread is started on each call, so registration runs off the
                        // current thread and run returns without waiting.
                        new Thread(task).start();
                    } else {
                        MeasurementLogger logger = runtime.logger;
                        MeasurementRuntime.checkLogger(logger);
                        logger.debugChannel.log("registerTrigger called but app not eligible");
                    }
                    return;
                }
            case 9:
                ((o_2) payload).e();
                return;
            case 10:
                {
                    ApiClient client = ((o_2) ((SignOutCallback) payload).owner).c;
                    // The reason string is the client's runtime class name followed by "
                    // disconnecting because it was signed out.".
                    client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                    return;
                }
            case 11:
                {
                    x_2 task = (x_2) payload;
                    task.i.b(new ConnectionStatus(4));
                    return;
                }
            case 12:
                throw null;
            // Any id not listed above, 13 and up included, treats the payload as a ConnectionTask.
            // The client is reset to state 0 with no service, r.g (the "Billing service is
            // disconnected." result, code -1) is logged, and the task finishes with that result.
            default:
                {
                    ConnectionTask task = (ConnectionTask) payload;
                    // The client is reset before finish is called, so anything finish triggers
                    // already sees it with no service.
                    task.client.state = 0;
                    task.client.service = null;
                    q_2 logger = task.client.f;
                    f_2 result = r.g;
                    com.google.android.gms.internal.play_billing.E0_2 event = p_2.b(24, 6, result);
                    ((N.e_2) logger).c(event);
                    task.finish(result);
                    return;
                }
        }
    }

    /**
     * Arguments come payload first, then id; InterstitialAdListener uses this form with id 0.
     */
    public TaskRunner(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * Always builds an id-5 runner over the scheduler; the boolean only selects this overload and
     * is not stored.
     */
    public TaskRunner(UploadScheduler scheduler, boolean flag) {
        this.taskId = 5;
        this.payload = scheduler;
    }

    /**
     * Always builds an id-7 runner over the service; the PackageQuery only selects this overload
     * and is not stored.
     */
    public TaskRunner(UploadService service, PackageQuery packageQuery) {
        this.taskId = 7;
        this.payload = service;
    }

    /**
     * Always builds an id-12 runner holding the task; the first argument only selects this
     * overload and is not stored.
     */
    public TaskRunner(com.google.android.gms.common.api.internal.l_2 listenerHolder, A_2 task) {
        this.taskId = 12;
        this.payload = task;
    }
}
