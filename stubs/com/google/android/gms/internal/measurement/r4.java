// Stand-in for a measurement flag group's supplier: c supplies the one q4.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class r4 {
    private static final q4 FLAGS = new q4();
    public static final Supplier<q4> c = () -> FLAGS;

    private r4() {
    }
}
