// Stand-in for Play Billing's table of BillingResults (codes: 0 OK, 5 developer error, -1 disconnected, -2 unsupported, -3 timeout).
package h;

public final class r {
    public static final f_2 d = a(-2, "Extra buy intent params are not supported.");
    public static final f_2 f = a(0, "");
    public static final f_2 g = a(-1, "Billing service is disconnected.");
    public static final f_2 h_3 = a(-3, "Billing service timed out.");
    public static final f_2 i = a(-2, "Subscriptions are not supported.");
    public static final f_2 j = a(-2, "Multi-item purchases are not supported.");
    public static final f_2 k = a(-2, "Offer id tokens are not supported.");
    public static final f_2 l = a(-2, "Product details are not supported.");
    public static final f_2 n = a(5, "No purchases listener was given.");

    public static f_2 a(int code, String message) {
        return new f_2(code, message);
    }
}
