// Stand-in for the transport uploader's factory: get() builds an EventUploader from the sources set here.
package shared;

import android.content.Context;

import java.util.List;
import java.util.Map;

import app.store.EventStore;
import app.sync.CriticalSectionGuard;
import app.upload.EventUploader;
import com.google.android.gms.internal.ads.Od;
import source.ValueSource;
import timesource.TimeSource;
import uptime.UptimeSource;

public final class DependencyBundle implements ValueSource {
    public ValueSource context, backends, eventStore, guard;
    public Od scheduler;
    // Set by the caller; the in-memory uploader needs no executor, clocks or health store.
    public ValueSource executor, healthStore;
    public TimeSource wallClock;
    public UptimeSource uptimeClock;

    public DependencyBundle(int variant) {}

    public Object get() {
        return new EventUploader((Context) context.get(), (Map<String, List<Object>>) backends.get(),
                (EventStore) eventStore.get(), (CriticalSectionGuard) guard.get(), scheduler);
    }
}
