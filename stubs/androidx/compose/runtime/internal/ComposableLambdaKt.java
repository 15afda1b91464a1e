// Stand-in for Compose's ComposableLambdaKt: wraps a compiled body as a ComposableLambdaImpl. A single-pass
// composer never re-runs a body, so tracking and remembering it change nothing.
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdaKt {
    public static ComposableLambdaImpl b(Composer composer, int key, Function2 block) {
        return new ComposableLambdaImpl(key, block);
    }

    public static ComposableLambdaImpl c(int key, boolean tracked, Function2 block) {
        return new ComposableLambdaImpl(key, block);
    }
}
