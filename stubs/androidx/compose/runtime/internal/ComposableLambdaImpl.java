// Stand-in for Compose's ComposableLambdaImpl: a composable body called as (composer, changed flags) in
// its own group.
package androidx.compose.runtime.internal;

import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdaImpl implements Function2 {
    private final int key;
    private final Function2 block;

    ComposableLambdaImpl(int key, Function2 block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.e(key);
        Object result = block.invoke(c, changed);
        c.S(false);
        return result;
    }
}
