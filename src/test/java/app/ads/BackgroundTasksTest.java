/*
 * Robolectric tests that run the app's background runnables and check their side effects. The
 * areas covered are consent wall URL routing and errors, event upload with cleanup and
 * rescheduling, and per-graph sharing of the event store. They also cover the measurement
 * background transition, upload service start, trigger registration and change counting, Play
 * Services client tasks, and app set id expiry. setUp rebuilds the measurement runtime before each
 * test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.BackgroundTransition;
import analytics.FeatureFlags;
import analytics.MeasurementRuntime;
import analytics.SessionManager;
import analytics.UploadScheduler;
import analytics.UploadService;
import app.consent.ConsentController;
import app.consent.ConsentError;
import app.consent.ConsentWall;
import app.core.PackageQuery;
import app.store.SqlEventStore;
import app.transport.UploadContextValue;
import app.upload.EventUploader;
import app.webview.CallbackTask;
import app.webview.GameWebViewClient;
import appset.AppSetStore;
import callbacks.SignOutCallback;
import client.ApiClient;
import shared.PendingOperation;
import status.ConnectionStatus;
import storage.StoreFactory;
import transport.RuntimeComponent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.common.api.internal.x_2;
import com.google.android.gms.internal.ads.Od;
import com.google.android.gms.internal.measurement.H1;
import com.google.android.gms.internal.measurement.I1;
import com.google.android.gms.internal.measurement.O1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTasksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MeasurementRuntime runtime;

    @Before
    public void setUp() {
        // Clearing the shared instance first makes obtain build a fresh runtime. Without it, state
        // set by an earlier test would leak into later ones.
        MeasurementRuntime.instance = null;
        runtime = MeasurementRuntime.obtain(context, null, null);
    }

    /**
     * Builds a WebResourceRequest through a dynamic proxy that answers only getUrl. Every other
     * method returns null, and a method with a primitive return type would throw
     * NullPointerException on unboxing.
     */
    public static WebResourceRequest request(String url) {
        return (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    @Test
    public void consentWallAndTasks() {
        ConsentController controller = new ConsentController();
        ConsentWall wall = new ConsentWall(controller);
        GameWebViewClient client = new GameWebViewClient(wall, 1);
        WebView webView = new WebView(context);
        // URLs with the consent scheme are claimed (true), and their host is recorded as an
        // action; ordinary https URLs are left to the WebView (false).
        assertTrue(client.shouldOverrideUrlLoading(webView, "consent://dismiss"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/"));
        assertTrue(client.shouldOverrideUrlLoading(webView, request("consent://accept")));
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://example.com/")));
        client.onLoadResource(webView, "consent://load");
        client.onLoadResource(webView, "https://example.com/a.js");
        // The string overload, the request overload and onLoadResource all record actions in call
        // order, while the https resource is ignored.
        assertEquals(List.of("dismiss", "accept", "load"), controller.actions);

        client.onPageFinished(webView, "https://example.com/");
        // The page is finished twice, yet exactly one UserMessagingPlatform log entry is expected,
        // so a repeat finish must not log again.
        client.onPageFinished(webView, "https://example.com/");
        assertTrue(wall.loaded);
        assertEquals(1, ShadowLog.getLogsForTag("UserMessagingPlatform").size());

        List<ConsentError.FormError> errors = new ArrayList<>();
        controller.formState.pendingListener.set(errors::add);
        // Two errors arrive before one run, but only one error is delivered: the first, with code
        // -2 reported as code 2 and its message built from code, URL and description.
        client.onReceivedError(webView, -2, "net down", "https://example.com/");
        client.onReceivedError(webView, -6, "again", "https://example.com/");
        new TaskRunner(controller, 2).run();
        assertEquals(1, errors.size());
        assertEquals(2, errors.get(0).code);
        assertEquals("WebResourceError(-2, https://example.com/): net down", errors.get(0).message);

        controller.formState.pendingListener.set(errors::add);
        // With no new WebView error, the listener gets a timeout error (code 4). The second run
        // adds nothing, so the count stays at 2.
        new TaskRunner(controller, 2).run();
        new TaskRunner(controller, 2).run();
        assertEquals(2, errors.size());
        assertEquals(4, errors.get(1).code);
        assertEquals("Web view timed out.", errors.get(1).message);

        AtomicInteger updates = new AtomicInteger();
        // Variant 4 calls the update listener exactly once.
        new TaskRunner((com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener) updates::incrementAndGet, 4).run();
        assertEquals(1, updates.get());
        PendingOperation operation = new PendingOperation();
        // Variant 3 marks the pending operation completed.
        new TaskRunner(operation, 3).run();
        assertTrue(operation.completed);
    }

    @Test
    public void uploadRunsCleanUpThenUploadsReschedulesOrHandsOn() {
        // A one-element array lets the clock lambda read the time as the test moves it.
        long[] now = {0L};
        SqlEventStore store = new SqlEventStore("events", new HashMap<>(), () -> now[0]);
        Od scheduler = new Od(null, null, new StoreFactory());
        Map<String, List<Object>> backends = Map.of("cct", new ArrayList<>());
        EventUploader uploader = new EventUploader(context, backends, store, store, scheduler);
        UploadContextValue cct = new UploadContextValue("cct");
        store.persist(cct, "old");
        // "old" is stored at time 0 and "new" at day 8. After one upload run only "new" reaches
        // the backend, so the older event is removed before uploading.
        now[0] = TimeUnit.DAYS.toMillis(8);
        store.persist(cct, "new");
        AtomicInteger completions = new AtomicInteger();

        new CallbackTask(uploader, cct, 1, completions::incrementAndGet).run();
        assertEquals(List.of("new"), backends.get("cct"));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the event is not sent. Attempt 1 is rescheduled with the value 2.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new CallbackTask(uploader, cct, 1, completions::incrementAndGet).run();
        assertEquals(Integer.valueOf(2), scheduler.jobs.get(cct));

        // Running while the store's lock is held cannot proceed. Attempt 4 is rescheduled with the
        // value 5, one higher, as with attempt 1.
        store.lock.acquireUninterruptibly();
        new CallbackTask(uploader, cct, 4, completions::incrementAndGet).run();
        store.lock.release();
        assertEquals(Integer.valueOf(5), scheduler.jobs.get(cct));
        // Each of the three tasks calls its completion once, whether it uploaded or rescheduled.
        assertEquals(3, completions.get());

        UploadService service = new UploadService(runtime);
        // Running the scheduler variant queues exactly one service run.
        new TaskRunner(new UploadScheduler(service), true).run();
        assertEquals(1, service.pendingRuns);
    }

    @Test
    public void componentGraphSharesOneEventStorePerGraph() {
        // Two graphs built separately get distinct store providers. Within one graph, the
        // uploader's store is the provider's instance and also serves as its guard.
        RuntimeComponent first = new PackageQuery(context, 0).createComponents();
        RuntimeComponent second = new PackageQuery(context, 0).createComponents();
        assertNotSame(first.eventStoreProvider, second.eventStoreProvider);
        EventUploader uploader = (EventUploader) ((List<?>) first.runtimeProvider.get()).get(1);
        assertSame(first.eventStoreProvider.get(), uploader.eventStore);
        assertSame(uploader.eventStore, uploader.guard);
        assertSame(context, uploader.context);
        // The no-argument PackageQuery has no context, and building components from it throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new PackageQuery().createComponents());
    }

    @Test
    public void measurementBackgroundTransition() {
        SessionManager sessions = new SessionManager(runtime);
        // Variant 6 with times 1000 and 5000 marks the session as backgrounded. It cancels the
        // timer before recording 1000, logs an "_ab" event with origin "auto" at 5000, and stores
        // the backgrounded preference.
        new TaskRunner(new BackgroundTransition(new H1(sessions), 1000L, 5000L), 6).run();
        assertTrue(sessions.inBackground);
        assertEquals(List.of("cancel", "record 1000 false false"), sessions.sessionTimer.calls);
        assertEquals("_ab", sessions.events().logged.get(0).name());
        assertEquals("auto", sessions.events().logged.get(0).origin());
        assertEquals(5000L, sessions.events().logged.get(0).timestampMillis());
        SharedPreferences prefs = context.getSharedPreferences("measurement_prefs", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("backgrounded", false));

        // With both flags on, recording comes before cancelling, and the event count read through
        // the first manager stays at 1.
        runtime.config.set(FeatureFlags.RECORD_BEFORE_CANCEL, true);
        runtime.config.set(FeatureFlags.LOG_BACKGROUND_ONLY, true);
        SessionManager second = new SessionManager(runtime);
        new TaskRunner(new BackgroundTransition(new H1(second), 7L, 9L), 6).run();
        assertEquals(List.of("record 7 false false", "cancel"), second.sessionTimer.calls);
        assertEquals(1, sessions.events().logged.size());

        // With serviceSide set, the transition leaves the session timer untouched.
        runtime.config.serviceSide = true;
        SessionManager service = new SessionManager(runtime);
        new TaskRunner(new BackgroundTransition(new H1(service), 7L, 9L), 6).run();
        assertTrue(service.sessionTimer.calls.isEmpty());
    }

    @Test
    public void measurementUploadServiceStartsOnce() {
        UploadService service = new UploadService(runtime);
        // One run initializes every expected component, prepares the local store, queues one run
        // and records a positive first-run time.
        new TaskRunner(service, (PackageQuery) null).run();
        assertEquals(service.expectedCount, service.initializedCount);
        assertTrue(service.initialized);
        assertTrue(service.localStore.prepared);
        assertEquals(1, service.pendingRuns);
        assertTrue(service.uploadPrefs.firstRunTime.get() > 0);

        service.uploadPrefs.firstRunTime.set(42L);
        UploadService again = new UploadService(runtime);
        // Presetting the count to 1 makes the counts differ after the run. The earlier first-run
        // time of 42 is kept, and an FA warning about uninitialized components is logged.
        again.initializedCount = 1;
        new TaskRunner(again, (PackageQuery) null).run();
        assertEquals(42L, again.uploadPrefs.firstRunTime.get());
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.startsWith("Not all upload components initialized")));
    }

    @Test
    public void measurementTriggerLoggerAndChangeCounter() throws Exception {
        // Variant 8 registers the trigger on a thread other than the test thread, and poll waits
        // up to 5 seconds for it.
        new TaskRunner(runtime, 8).run();
        Thread registered = runtime.triggerRegistrar.registrations.poll(5, TimeUnit.SECONDS);
        assertNotSame(Thread.currentThread(), registered);
        // With eligibility state 2, the next run logs that the app is not eligible and registers
        // nothing.
        runtime.eligibility.state = 2L;
        new TaskRunner(runtime, 8).run();
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.equals("registerTrigger called but app not eligible")));
        assertNull(runtime.triggerRegistrar.registrations.poll());

        // A PackageQuery's logger is the runtime's own logger instance.
        assertSame(runtime.logger, new PackageQuery(context, 0).getLogger());

        long before = O1.k.get();
        I1 observer = new I1(new android.os.Handler(Looper.getMainLooper()));
        // Each change notification adds one to the counter, whether the self-change flag is true
        // or false.
        observer.onChange(true);
        observer.onChange(false);
        assertEquals(before + 2, O1.k.get());
    }

    @Test
    public void playServicesClientTasks() {
        ApiClient client = new ApiClient();
        o_2 holder = new o_2(client);
        // Variant 9 connects the client, and variant 10 disconnects it with a sign-out reason.
        // Variant 11 reports a status whose code is 4.
        new TaskRunner(holder, 9).run();
        assertTrue(client.connected);
        new TaskRunner(new SignOutCallback(holder), 10).run();
        assertFalse(client.connected);
        assertEquals("client.ApiClient disconnecting because it was signed out.", client.disconnectReason);
        List<ConnectionStatus> statuses = new ArrayList<>();
        new TaskRunner(new x_2(statuses::add), 11).run();
        assertEquals(4, statuses.get(0).code);
    }

    @Test
    public void appSetIdExpiresAfter390Days() {
        // With no last-used time the id stays, and at 389 days it still stays. At 391 days both
        // the id and its timestamp are removed, so the cut-off lies between the two.
        SharedPreferences prefs = AppSetStore.prefs(context);
        AppSetStore store = new AppSetStore(context);
        prefs.edit().putString("app_set_id", "id").commit();
        new TaskRunner(store, 1).run();
        assertEquals("id", prefs.getString("app_set_id", null));

        long day = TimeUnit.DAYS.toMillis(1);
        prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 389 * day).commit();
        new TaskRunner(store, 1).run();
        assertEquals("id", prefs.getString("app_set_id", null));

        prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 391 * day).commit();
        new TaskRunner(store, 1).run();
        assertNull(prefs.getString("app_set_id", null));
        assertFalse(prefs.contains("app_set_id_last_used_time"));
    }
}
