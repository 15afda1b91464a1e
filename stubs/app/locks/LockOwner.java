// Stand-in for kotlinx.coroutines' mutex owner: holds a lock until release.
package app.locks;

import java.util.concurrent.locks.Lock;

public final class LockOwner {
    public final Lock lock;

    public LockOwner(Lock lock) {
        this.lock = lock;
    }

    public void release() {
        lock.unlock();
    }
}
