// Stand-in for the transport work initializer (variant 20 of a merged class): schedules each context with waiting events.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

import app.store.EventStore;
import app.sync.CriticalSectionGuard;
import app.transport.UploadContext;
import source.ValueSource;

public final class hf implements ValueSource {
    private final ValueSource executor, eventStore, guard;
    private final Od scheduler;
    private final boolean force;

    public hf(ValueSource executor, ValueSource eventStore, Od scheduler, ValueSource guard, int variant, boolean force) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.guard = guard;
        this.force = force;
    }

    public Object get() {
        EventStore store = (EventStore) eventStore.get();
        CriticalSectionGuard lock = (CriticalSectionGuard) guard.get();
        return (Runnable) () -> ((Executor) executor.get()).execute(() -> lock.runGuarded(() -> {
            for (UploadContext context : store.contexts()) {
                scheduler.schedule(context, 1, force);
            }
        }));
    }
}
