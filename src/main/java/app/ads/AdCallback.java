/*
 * Carries a manager, slot and kind so an ad listener can report one boolean show result back to
 * the manager without knowing which ad type asked for it.
 */
package app.ads;

import com.garmeria.webview.ads.MaxAdManager;

public final class AdCallback {
    public final int kind;
    public final MaxAdManager manager;
    public final int slot;

    /**
     * Parameter order differs from field order: the slot comes before the kind.
     */
    public AdCallback(MaxAdManager manager, int slot, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.slot = slot;
    }

    public final void deliver(boolean result) {
        // Kind 0 routes to the open-ad result; every other kind, 1 included, goes to the
        // interstitial result.
        switch (kind) {
            case 0:
                MaxAdManager.forwardOpenAdResult(manager, slot, result);
                return;
            default:
                MaxAdManager.forwardInterAdResult(manager, slot, result);
                return;
        }
    }
}
