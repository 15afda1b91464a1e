// Stand-in for Play Billing's BillingResult: a response code and a debug message (made by r.a).
package h;

public final class f_2 {
    public final int a_4;
    public final String b;

    f_2(int code, String message) {
        a_4 = code;
        b = message;
    }
}
