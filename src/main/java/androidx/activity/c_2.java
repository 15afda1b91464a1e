/*
 * Runs a different action depending on the variant number given at construction. Only variant 8
 * does anything: it casts the target to PurchaseManager and retries its billing connection.
 */
package androidx.activity;

import com.garmeria.webview.iap.PurchaseManager;

/**
 * Runnable chosen by variant; variant 8 retries the billing connection of a PurchaseManager.
 */
public final class c_2 implements Runnable {
    public final Object target;
    public final int variant;

    public c_2(Object target, int variant) {
        this.target = target;
        this.variant = variant;
    }

    @Override
    public final void run() {
        // Every variant other than 8 returns without touching the target, so the target is never
        // cast for those.
        switch (this.variant) {
            case 8:
                PurchaseManager.retryBillingConnectionForManager((PurchaseManager) this.target);
                return;
            default:
                return;
        }
    }
}
