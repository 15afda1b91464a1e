// Stand-in for the transport runtime's generated factories, merged: the constructor picks what get() builds.
package transport;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

import app.store.EventStore;
import app.store.SqlEventStore;
import app.sync.CriticalSectionGuard;
import app.transport.UploadContext;
import clocks.Clocks;
import com.google.android.gms.internal.ads.Od;
import source.ValueSource;

public final class CompositeFactory implements ValueSource {
    private final Od scheduler;
    private final ValueSource[] s;

    // The event store on the wall clock.
    public CompositeFactory(ValueSource names, ValueSource table) {
        this(null, new ValueSource[] {names, table});
    }

    // The runtime: runs the work initializer once, then gives [event intake, uploader].
    public CompositeFactory(ValueSource intake, ValueSource uploader, ValueSource initializer) {
        this(null, new ValueSource[] {intake, uploader, initializer});
    }

    // The event intake: keeps an event for a known backend under the guard, then schedules its upload.
    public CompositeFactory(ValueSource executor, ValueSource backends, Od scheduler, ValueSource eventStore, ValueSource guard) {
        this(scheduler, new ValueSource[] {executor, backends, eventStore, guard});
    }

    private CompositeFactory(Od scheduler, ValueSource[] s) {
        this.scheduler = scheduler;
        this.s = s;
    }

    public Object get() {
        if (s.length == 2) {
            return new SqlEventStore((String) s[0].get(), (Map) s[1].get(), Clocks.wallClock);
        }
        if (s.length == 3) {
            ((Runnable) s[2].get()).run();
            return List.of(s[0].get(), s[1].get());
        }
        Map<?, ?> backends = (Map<?, ?>) s[1].get();
        EventStore store = (EventStore) s[2].get();
        CriticalSectionGuard guard = (CriticalSectionGuard) s[3].get();
        return (BiConsumer<UploadContext, Object>) (context, event) -> ((Executor) s[0].get()).execute(() -> {
            // A backend that is not registered gets its event dropped here with no report, unlike
            // the runtime's DefaultScheduler, which passes an error to the caller's callback.
            if (backends.containsKey(context.backendName())) {
                guard.runGuarded(() -> store.persist(context, event));
                scheduler.schedule(context, 1, false);
            }
        });
    }
}
