// Stand-in for Play Billing's billing event logger: writes each event to the log.
package N;

import android.util.Log;

import com.google.android.gms.internal.play_billing.E0_2;

import h.q_2;

public final class e_2 implements q_2 {
    @Override
    public void c(E0_2 event) {
        Log.i("BillingLogger", "reason=" + event.a + " operation=" + event.b
                + " code=" + event.c.a_4 + " " + event.c.b);
    }
}
