// Stand-in for the transport work scheduler: keeps one pending upload job per context, in memory.
package com.google.android.gms.internal.ads;

import java.util.Map;

import app.transport.UploadContext;
import source.ValueSource;

public final class Od {
    public final Map<UploadContext, Integer> jobs; // context -> attempt of its pending job

    // The context and store would reach the system's job scheduler; a table of jobs stands in.
    public Od(ValueSource context, ValueSource eventStore, ValueSource jobTable) {
        this.jobs = (Map<UploadContext, Integer>) jobTable.get();
    }

    // A pending job with the same or a later attempt is kept unless forced.
    public synchronized void schedule(UploadContext context, int attempt, boolean force) {
        Integer pending = jobs.get(context);
        if (force || pending == null || pending < attempt) {
            jobs.put(context, attempt);
        }
    }
}
