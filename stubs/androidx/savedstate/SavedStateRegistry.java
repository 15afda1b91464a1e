// Stand-in for AndroidX's SavedStateRegistry: f is true while its owner is started.
package androidx.savedstate;

public final class SavedStateRegistry {
    public boolean f;
}
