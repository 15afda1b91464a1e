// Stand-in for OMID's device volume calculator: a stream volume as a fraction of its max.
package com.iab.omid.library.applovin.devicevolume;

public final class a {
    public float a(int volume, int max) {
        return max <= 0 ? 0f : Math.max(0f, Math.min(1f, volume / (float) max));
    }
}
