// Stand-in for Play Billing's ProductDetailsResponseListener.
package h;

import java.util.List;

public interface j_2 {
    void onProductDetailsResponse(f_2 result, List<i_2> productDetailsList);
}
