// Stand-in for Play Billing's billing event logger.
package h;

import com.google.android.gms.internal.play_billing.E0_2;

public interface q_2 {
    void c(E0_2 event);
}
