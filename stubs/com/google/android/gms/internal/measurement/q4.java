// Stand-in for a measurement flag group; only fetched through r4.c.
package com.google.android.gms.internal.measurement;

public final class q4 {
}
