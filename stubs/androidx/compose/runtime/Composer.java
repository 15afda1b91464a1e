// Stand-in for Compose's Composer: what compiled composable bodies call on the composer they are given.
package androidx.compose.runtime;

public interface Composer {
    // Starts a restart group.
    ComposerImpl o(int key);

    boolean getSkipping();

    void skipToGroupEnd();

    final class Companion {
        // The value of a slot nothing was remembered in yet.
        public static final Object a = new Object();
    }
}
