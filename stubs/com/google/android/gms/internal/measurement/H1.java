// Stand-in for Firebase analytics' activity lifecycle listener: d is its session manager.
package com.google.android.gms.internal.measurement;

import analytics.SessionManager;

public final class H1 {
    public final SessionManager d;

    public H1(SessionManager d) {
        this.d = d;
    }
}
