// Stand-in for Play Billing's SkuDetails check: old SkuDetails purchases are not supported; null means none.
package com.google.android.gms.internal.ads;

public final class ro {
    public static void q(Object skuDetails) {
        if (skuDetails != null) {
            throw new UnsupportedOperationException("SkuDetails purchases are not supported.");
        }
    }
}
