// Stand-in for the transport synchronization guard: runs a section while holding the store's lock.
package app.sync;

public interface CriticalSectionGuard {
    void runGuarded(Runnable section); // throws GuardException when the lock can't be taken
}
