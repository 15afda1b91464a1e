// Stand-in for a Play services connection task: i hears its connection status.
package com.google.android.gms.common.api.internal;

import status.ConnectionStatus;

public final class x_2 {
    public final Listener i;

    public x_2(Listener i) {
        this.i = i;
    }

    public interface Listener {
        void b(ConnectionStatus status);
    }
}
