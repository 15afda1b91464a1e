// Stand-in for Play Billing's ConsumeResponseListener.
package h;

public interface g {
    void onConsumeResponse(f_2 result, String purchaseToken);
}
