// Stand-in for Firebase analytics' trigger registrar: each registration queues its thread.
package analytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class TriggerRegistrar {
    public final BlockingQueue<Thread> registrations = new LinkedBlockingQueue<>();

    void registerTrigger() {
        registrations.add(Thread.currentThread());
    }
}
