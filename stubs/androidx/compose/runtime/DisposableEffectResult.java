// Stand-in for Compose's DisposableEffectResult: undoes its effect when the composition is disposed.
package androidx.compose.runtime;

public interface DisposableEffectResult {
    void dispose();
}
