// Stand-in for OMID's app-state types: the listener told whether the app is active.
package com.iab.omid.library.applovin.internal;

public interface d {
    interface a {
        void a(boolean active);
    }
}
