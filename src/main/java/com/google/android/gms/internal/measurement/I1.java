/*
 * Observes content changes and atomically increments the shared counter O1.k on each one, whatever
 * the value of selfChange.
 */
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

public final class I1 extends ContentObserver
{
    @Override
    public final void onChange(boolean selfChange) {
        O1.k.incrementAndGet();
    }

    public I1(Handler handler) {
        super(handler);
    }
}
