// Stand-in for Firebase analytics' config: service-side mode and the feature flags turned on.
package analytics;

import java.util.EnumSet;

public final class ServiceConfig {
    // True in the measurement service's own process; a test may set it.
    public boolean serviceSide;
    private final EnumSet<FeatureFlags> enabled = EnumSet.noneOf(FeatureFlags.class);

    public boolean isServiceSide() {
        return serviceSide;
    }

    // appId: one app per process here, so flags are not kept per app.
    public boolean isEnabled(String appId, FeatureFlags flag) {
        return enabled.contains(flag);
    }

    public void set(FeatureFlags flag, boolean on) {
        if (on) {
            enabled.add(flag);
        } else {
            enabled.remove(flag);
        }
    }
}
