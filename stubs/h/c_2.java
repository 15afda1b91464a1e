// Stand-in for Play Billing's BillingClientStateListener.
package h;

public interface c_2 {
    void onBillingSetupFinished(f_2 result);

    void onBillingServiceDisconnected();
}
