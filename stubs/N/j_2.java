// Stand-in for Play Billing's service tasks (a merged Callable): 2 consume, 3 query product details, 4 buy intent.
package N;

import billing.StoreService;

import h.b_2;
import h.f_2;
import h.g;
import h.i_2;
import h.l_2;
import h.r;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class j_2 implements Callable<Object> {
    private final b_2 client;
    private final Object a;
    private final Object b;
    private final int variant;

    // (params C_2, listener h.g, 2), (params l_2, listener h.j_2, 3), (productId, productType, 4)
    public j_2(b_2 client, Object a, Object b, int variant) {
        this.client = client;
        this.a = a;
        this.b = b;
        this.variant = variant;
    }

    @Override
    public Object call() {
        StoreService store = client.service;
        switch (variant) {
            case 2: {
                String token = ((C_2) a).b;
                f_2 result = store == null ? r.g : store.consume(token);
                client.c.post(() -> ((g) b).onConsumeResponse(result, token));
                return null;
            }
            case 3: {
                List<i_2> details = store == null ? new ArrayList<>() : store.details(((l_2) a).a);
                f_2 result = store == null ? r.g : r.f;
                client.c.post(() -> ((h.j_2) b).onProductDetailsResponse(result, details));
                return null;
            }
            default:
                if (store == null) {
                    throw new IllegalStateException("Billing service is disconnected.");
                }
                return store.buy((String) a, (String) b);
        }
    }
}
