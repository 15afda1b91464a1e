// Stand-in for Compose's effects: DisposableEffect (b) and LaunchedEffect (c), each run once per keys after
// the composition pass.
package androidx.compose.runtime;

import java.util.Arrays;

import app.core.CoroutineHelpers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EffectsKt {
    private static final CoroutineScope SCOPE = () -> EmptyCoroutineContext.INSTANCE;
    // Completes a block: a failure is rethrown.
    private static final Continuation<Object> DONE = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            CoroutineHelpers.throwOnFailure(result);
        }
    };

    public static void b(Object key1, Object key2, Function1 effect, Composer composer) {
        ComposerImpl c = (ComposerImpl) composer;
        if (c.changed(Arrays.asList(key1, key2))) {
            c.effects.add(() -> c.results.add((DisposableEffectResult) effect.invoke(new DisposableEffectScope())));
        }
    }

    // The block runs to its end at once; a failure it completes with is rethrown.
    public static void c(Function2 block, Composer composer, Object key) {
        ComposerImpl c = (ComposerImpl) composer;
        if (c.changed(key)) {
            // Called directly here, unlike Compose, which launches it as a coroutine cancelled
            // when the key changes or the effect leaves.
            c.effects.add(() -> block.invoke(SCOPE, DONE));
        }
    }
}
