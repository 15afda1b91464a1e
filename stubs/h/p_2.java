// Stand-in for Play Billing's log event factory.
package h;

import com.google.android.gms.internal.play_billing.E0_2;

public final class p_2 {
    public static E0_2 b(int reason, int operation, f_2 result) {
        return new E0_2(reason, operation, result);
    }
}
