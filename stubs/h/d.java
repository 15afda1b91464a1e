// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams: the product and its offer token.
package h;

import com.google.android.gms.internal.ads.NL;

public final class d {
    public final i_2 a;
    public final String b;

    public d(NL builder) {
        a = (i_2) builder.c;
        b = builder.d_3;
    }
}
