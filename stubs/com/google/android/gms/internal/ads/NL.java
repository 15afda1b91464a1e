// Stand-in for a merged class: NL(3) is Play Billing's product details params builder, NL(.., 5, ..) the transport backend registry source.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import factories.NameFactory;
import shared.ConstantProvider;
import source.ValueSource;

public final class NL implements ValueSource {
    public Object c; // the product details
    public String d_3; // the offer token
    private final ValueSource names;

    public NL(int variant) {
        this.names = null;
    }

    public NL(ConstantProvider context, int variant, NameFactory names) {
        this.names = names;
    }

    // The registry: one backend, named by the names source, keeping the events delivered to it.
    public Object get() {
        return new HashMap<>(Map.of(names.get(), new ArrayList<>()));
    }
}
