// Stand-in for Play Billing's SubscriptionUpdateParams: a, b replacement modes, c old purchase token, d external transaction id.
package com.google.android.gms.internal.ads;

public final class B1 {
    public int a;
    public int b;
    public Object c;
    public Object d;
}
