// Stand-in for Play Billing's QueryProductDetailsParams.Product: product id and type.
package h;

import com.google.android.gms.internal.ads.AJ;

public final class m_2 {
    public final String a;
    public final String b;

    public m_2(AJ builder) {
        a = (String) builder.b;
        b = (String) builder.c;
    }
}
