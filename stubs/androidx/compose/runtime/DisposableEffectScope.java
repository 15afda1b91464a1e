// Stand-in for Compose's DisposableEffectScope: the receiver a DisposableEffect's body runs on.
package androidx.compose.runtime;

public final class DisposableEffectScope {
}
