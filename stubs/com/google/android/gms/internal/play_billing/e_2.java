// Stand-in for Play Billing's shaded ImmutableList: an unmodifiable copy.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class e_2 extends AbstractList<Object> {
    private final Object[] items;

    private e_2(Object[] items) {
        this.items = items;
    }

    public static e_2 q(Collection<?> items) {
        // Null elements are kept here, while Guava's ImmutableList.copyOf rejects them with
        // NullPointerException.
        return new e_2(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
