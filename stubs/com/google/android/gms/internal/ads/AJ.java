// Stand-in for Play Billing's QueryProductDetailsParams.Product builder: b product id, c product type.
package com.google.android.gms.internal.ads;

public final class AJ {
    public Object b;
    public Object c;
}
