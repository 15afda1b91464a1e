// Stand-in for Firebase analytics' feature flags; all off until ServiceConfig.set turns one on.
package analytics;

public enum FeatureFlags {
    RECORD_BEFORE_CANCEL,
    LOG_BACKGROUND_ONLY
}
