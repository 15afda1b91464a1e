// Stand-in for the transport SQLite event store, kept in memory; it is also the store's guard.
package app.store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import app.sync.CriticalSectionGuard;
import app.sync.GuardException;
import app.transport.UploadContext;
import timesource.TimeSource;

public final class SqlEventStore implements EventStore, CriticalSectionGuard {
    public final Semaphore lock = new Semaphore(1); // held by each guarded section; not reentrant
    private final String name;
    private final Map<UploadContext, List<Map.Entry<Object, Long>>> table; // events with the time stored
    private final TimeSource clock;

    public SqlEventStore(String name, Map<UploadContext, List<Map.Entry<Object, Long>>> table, TimeSource clock) {
        this.name = name;
        this.table = table;
        this.clock = clock;
    }

    // Waits up to 100 ms for the lock.
    public void runGuarded(Runnable section) {
        try {
            if (!lock.tryAcquire(100, TimeUnit.MILLISECONDS)) {
                throw new GuardException("Timed out waiting for the lock of " + name);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new GuardException("Interrupted waiting for the lock of " + name);
        }
        try {
            section.run();
        } finally {
            lock.release();
        }
    }

    public void persist(UploadContext context, Object event) {
        table.computeIfAbsent(context, k -> new ArrayList<>()).add(Map.entry(event, clock.getTime()));
    }

    public List<Object> take(UploadContext context) {
        List<Map.Entry<Object, Long>> rows = table.remove(context);
        return rows == null ? List.of() : rows.stream().map(Map.Entry::getKey).toList();
    }

    public List<UploadContext> contexts() {
        return new ArrayList<>(table.keySet());
    }

    // Drops events older than 7 days.
    public void cleanUp() {
        long oldest = clock.getTime() - 7L * 24 * 60 * 60 * 1000;
        table.values().removeIf(rows -> rows.removeIf(row -> row.getValue() < oldest) && rows.isEmpty());
    }
}
