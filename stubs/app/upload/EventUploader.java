// Stand-in for the transport uploader: hands a context's waiting events to its backend.
package app.upload;

import android.content.Context;

import java.util.List;
import java.util.Map;

import app.store.EventStore;
import app.sync.CriticalSectionGuard;
import app.transport.UploadContext;
import com.google.android.gms.internal.ads.Od;

public final class EventUploader {
    public final Context context;
    public final EventStore eventStore;
    public final CriticalSectionGuard guard;
    public final Od workScheduler;
    private final Map<String, List<Object>> backends; // backend name -> events delivered to it

    public EventUploader(Context context, Map<String, List<Object>> backends, EventStore eventStore,
            CriticalSectionGuard guard, Od workScheduler) {
        this.context = context;
        this.backends = backends;
        this.eventStore = eventStore;
        this.guard = guard;
        this.workScheduler = workScheduler;
    }

    // In memory a delivery can't fail, so no attempt follows; an unknown backend's events are dropped.
    public void uploadNow(UploadContext context, int attempt) {
        List<Object> backend = backends.get(context.backendName());
        guard.runGuarded(() -> {
            List<Object> events = eventStore.take(context);
            if (backend != null) {
                backend.addAll(events);
            }
        });
    }
}
