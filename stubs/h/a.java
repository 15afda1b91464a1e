// Stand-in for Play Billing's BillingClient: the abstract client that PurchaseManager holds.
package h;

public abstract class a {
    // startConnection: answers onBillingSetupFinished on the main looper
    public abstract void a(c_2 listener);
}
