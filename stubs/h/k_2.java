// Stand-in for Play Billing's PurchasesUpdatedListener.
package h;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface k_2 {
    void onPurchasesUpdated(f_2 result, List<Purchase> purchases);
}
