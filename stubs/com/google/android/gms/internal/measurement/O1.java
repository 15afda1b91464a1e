// Stand-in for the measurement settings cache: k counts content changes (I1 adds one per change).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicLong;

public final class O1 {
    // Process-wide; a test resets it with k.set(0).
    public static final AtomicLong k = new AtomicLong();

    private O1() {
    }
}
