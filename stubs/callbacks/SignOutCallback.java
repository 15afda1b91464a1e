// Stand-in for Play services' sign-out callback: owner is the client holder (an o_2) signed out.
package callbacks;

public final class SignOutCallback {
    public final Object owner;

    public SignOutCallback(Object owner) {
        this.owner = owner;
    }
}
