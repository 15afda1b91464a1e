// Stand-in for Play Billing's ProductDetails, read from its JSON.
package h;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class i_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    public final JSONArray h;
    private final h_2 oneTime;

    public i_2(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.getString("productId");
        d = b.getString("type");
        f = b.optString("skuDetailsToken");
        g = b.optString("serializedDocid");
        // Subscription offers stay a raw JSON array here, unlike ProductDetails, which parses them
        // into offer objects.
        h = b.optJSONArray("subscriptionOfferDetails");
        JSONObject offer = b.optJSONObject("oneTimePurchaseOfferDetails");
        oneTime = offer == null ? null : new h_2(offer);
    }

    // the one-time purchase offer, null for subscriptions
    public h_2 a() {
        return oneTime;
    }
}
