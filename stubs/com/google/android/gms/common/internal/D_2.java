// Stand-in for Play services' Preconditions: the null check.
package com.google.android.gms.common.internal;

public final class D_2 {
    private D_2() {
    }

    public static <T> T i(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
