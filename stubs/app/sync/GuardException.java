// Stand-in for the transport guard's failure: the lock could not be taken.
package app.sync;

public final class GuardException extends RuntimeException {
    public GuardException(String message) {
        super(message);
    }
}
