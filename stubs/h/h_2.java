// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails: price and offer token.
package h;

import org.json.JSONObject;

public final class h_2 {
    public final String a;
    public final String b;

    h_2(JSONObject json) {
        // Only price text and token are read; the real class also reads micros and currency.
        a = json.optString("formattedPrice");
        b = json.optString("offerIdToken");
    }
}
