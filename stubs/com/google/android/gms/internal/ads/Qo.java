// Stand-in for Play Billing's product-details timeout (variant 14): tells the listener the timeout.
package com.google.android.gms.internal.ads;

import h.b_2;
import h.f_2;
import h.j_2;
import h.p_2;
import h.r;

import java.util.ArrayList;

public final class Qo implements Runnable {
    private final b_2 client;
    private final j_2 listener;

    public Qo(b_2 client, int variant, j_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        f_2 result = r.h_3;
        client.f.c(p_2.b(24, 7, result));
        listener.onProductDetailsResponse(result, new ArrayList<>());
    }
}
