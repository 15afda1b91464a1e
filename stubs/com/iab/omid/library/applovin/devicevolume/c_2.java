// Stand-in for OMID's device volume listener.
package com.iab.omid.library.applovin.devicevolume;

public interface c_2 {
    void a(float volume);
}
