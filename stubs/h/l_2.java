// Stand-in for Play Billing's QueryProductDetailsParams: the products to query.
package h;

import com.google.android.gms.internal.play_billing.e_2;

public final class l_2 {
    public e_2 a;
}
