// Stand-in for Play Billing's BillingFlowParams (the fields PurchaseManager's launch flow fills).
package h;

import com.google.android.gms.internal.ads.B1;

import java.util.ArrayList;

public final class e_2 {
    public boolean a;
    public String b;
    public String c;
    public B1 d;
    public com.google.android.gms.internal.play_billing.e_2 e;
    public ArrayList f;
    public boolean g;
}
