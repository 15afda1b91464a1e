// Stand-in for a Play services listener task; only passed around as a payload.
package com.google.android.gms.common.api.internal;

public final class A_2 {
}
