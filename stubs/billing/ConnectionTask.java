// Stand-in for Play Billing's service connection attempt: finishes by telling its state listener the result.
package billing;

import h.b_2;
import h.c_2;
import h.f_2;

public final class ConnectionTask {
    public final b_2 client;
    private final c_2 listener;

    public ConnectionTask(b_2 client, c_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    // onBillingSetupFinished(result) on the main looper
    public void finish(f_2 result) {
        client.c.post(() -> listener.onBillingSetupFinished(result));
    }
}
