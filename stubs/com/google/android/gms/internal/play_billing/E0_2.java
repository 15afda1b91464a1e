// Stand-in for Play Billing's billing log event: failure reason, operation and result.
package com.google.android.gms.internal.play_billing;

import h.f_2;

public final class E0_2 {
    public final int a;
    public final int b;
    public final f_2 c;

    public E0_2(int reason, int operation, f_2 result) {
        a = reason;
        b = operation;
        c = result;
    }
}
