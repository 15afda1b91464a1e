// Stand-in for Firebase analytics' background runnable; variant 3 registers the trigger.
package analytics;

public final class BackgroundTask implements Runnable {
    private final int variant;
    public Object target;

    public BackgroundTask(int variant) {
        this.variant = variant;
    }

    @Override
    public void run() {
        switch (variant) {
            case 3:
                ((TriggerRegistrar) target).registerTrigger();
                return;
            default:
                throw new IllegalStateException("Unknown task " + variant);
        }
    }
}
