// Stand-in for the Play Store's billing service: answers from a catalogue only tests fill; it never sells.
package billing;

import android.os.Bundle;

import h.f_2;
import h.i_2;
import h.m_2;
import h.r;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreService {
    // sku -> {type, price}; empty unless a test fills it
    private static final Map<String, String[]> CATALOGUE = new ConcurrentHashMap<>();
    private final String packageName;

    public StoreService(String packageName) {
        this.packageName = packageName;
    }

    // test hook: offers sku of type ("inapp" or "subs") at the price string
    public static void add(String sku, String type, String price) {
        CATALOGUE.put(sku, new String[] {type, price});
    }

    // test hook: empties the catalogue
    public static void clear() {
        CATALOGUE.clear();
    }

    // details of the asked products (m_2) that the catalogue has with the same type
    public List<i_2> details(List<?> products) {
        List<i_2> found = new ArrayList<>();
        try {
            for (Object item : products) {
                m_2 product = (m_2) item;
                String[] entry = CATALOGUE.get(product.a);
                if (entry == null || !entry[0].equals(product.b)) {
                    continue;
                }
                JSONObject offer = new JSONObject().put("formattedPrice", entry[1])
                        .put("offerIdToken", "offer:" + product.a);
                JSONObject json = new JSONObject().put("productId", product.a).put("type", entry[0])
                        .put("packageName", packageName).put("skuDetailsToken", "");
                if ("inapp".equals(entry[0])) {
                    json.put("oneTimePurchaseOfferDetails", offer);
                } else {
                    json.put("subscriptionOfferDetails", new JSONArray().put(offer));
                }
                found.add(new i_2(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    // a buy answers USER_CANCELED for a catalogue item, ITEM_UNAVAILABLE otherwise
    public Bundle buy(String sku, String type) {
        String[] entry = CATALOGUE.get(sku);
        boolean known = entry != null && entry[0].equals(type);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", known ? 1 : 4);
        answer.putString("DEBUG_MESSAGE", known ? "The user canceled." : "Item unavailable: " + sku);
        return answer;
    }

    // nothing is ever owned, so nothing can be consumed
    public f_2 consume(String token) {
        return r.a(8, "Item not owned: " + token);
    }
}
