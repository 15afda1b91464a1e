// Stand-in for Play Billing's ConsumeParams (variant 1, the only one used): the purchase token.
package N;

public final class C_2 {
    public String b;

    public C_2(int variant) {
    }
}
