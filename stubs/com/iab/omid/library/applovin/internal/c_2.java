// Stand-in for OMID's ad-session registry: the sessions now active.
package com.iab.omid.library.applovin.internal;

import com.iab.omid.library.applovin.adsession.a;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    private static final c_2 instance = new c_2();
    private final List<a> active = new ArrayList<>();

    public static c_2 c() {
        return instance;
    }

    // The live list: a session is in it while active.
    public List<a> a() {
        return active;
    }
}
