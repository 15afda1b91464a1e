// Stand-in for Play Billing's buy-intent task: asks the store to buy; the stand-in store never sells.
package h;

import android.os.Bundle;

import billing.StoreService;

import java.util.concurrent.Callable;

public final class n_2 implements Callable<Bundle> {
    private final b_2 client;
    private final String productId;
    private final String productType;

    /**
     * The API version, params and extras are ignored.
     */
    public n_2(b_2 client, int apiVersion, String productId, String productType, e_2 params, Bundle extras) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        StoreService store = client.service;
        if (store == null) {
            throw new IllegalStateException("Billing service is disconnected.");
        }
        return store.buy(productId, productType);
    }
}
