// Stand-in for OMID's device volume calculator factory.
package com.iab.omid.library.applovin.devicevolume;

public final class b_2 {
    public a a() {
        return new a();
    }
}
