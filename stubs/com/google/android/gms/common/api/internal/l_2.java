// Stand-in for a Play services listener holder; only passed around as an argument.
package com.google.android.gms.common.api.internal;

public final class l_2 {
}
