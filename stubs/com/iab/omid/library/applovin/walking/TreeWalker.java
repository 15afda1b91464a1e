// Stand-in for OMID's TreeWalker: keeps whether the ad-view walk is stopped, running or paused.
package com.iab.omid.library.applovin.walking;

public final class TreeWalker {
    private static final TreeWalker instance = new TreeWalker();
    public int state; // 0 stopped, 1 running, 2 paused

    public static TreeWalker getInstance() {
        return instance;
    }

    // Starts or resumes.
    public void h() {
        state = 1;
    }

    // Pauses a running walk.
    public void g() {
        if (state == 1) {
            state = 2;
        }
    }

    public void j() {
        state = 0;
    }
}
