package app.ads;

import com.garmeria.webview.ads.MaxAdManager;

public final class AdCallback {
    public final int kind;
    public final MaxAdManager manager;
    public final int slot;

    /**
     * Parameter order differs from field order: i is the slot and i2 the kind.
     */
    public AdCallback(MaxAdManager maxAdManager, int i, int i2) {
        this.kind = i2;
        this.manager = maxAdManager;
        this.slot = i;
    }

    public final void deliver(boolean z) {
        // Kind 0 routes to the open-ad result; every other kind routes to the interstitial result.
        switch (kind) {
            case 0:
                MaxAdManager.forwardOpenAdResult(manager, slot, z);
                return;
            default:
                MaxAdManager.forwardInterAdResult(manager, slot, z);
                return;
        }
    }
}
