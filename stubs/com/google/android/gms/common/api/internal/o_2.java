// Stand-in for a Play services API client holder: e() connects its client.
package com.google.android.gms.common.api.internal;

import client.ApiClient;

public final class o_2 {
    public final ApiClient c;

    public o_2(ApiClient c) {
        this.c = c;
    }

    public void e() {
        c.connect();
    }
}
