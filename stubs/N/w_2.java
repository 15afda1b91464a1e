// Stand-in for Play Billing's consume timeout (variant 15): tells the consume listener the timeout.
package N;

import h.b_2;
import h.f_2;
import h.g;
import h.p_2;
import h.r;

public final class w_2 implements Runnable {
    private final b_2 client;
    private final g listener;
    private final C_2 params;

    public w_2(b_2 client, g listener, C_2 params, int variant) {
        this.client = client;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        f_2 result = r.h_3;
        client.f.c(p_2.b(24, 4, result));
        listener.onConsumeResponse(result, params.b);
    }
}
