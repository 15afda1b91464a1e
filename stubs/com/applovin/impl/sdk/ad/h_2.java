// Stand-in for a merged runnable class; variant 4, the only one the files make, is the event store's clean-up.
package com.applovin.impl.sdk.ad;

import app.store.EventStore;

public final class h_2 implements Runnable {
    private final EventStore store;

    public h_2(EventStore store, int variant) {
        this.store = store;
    }

    public void run() {
        store.cleanUp();
    }
}
