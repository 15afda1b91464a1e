// Stand-in for Compose's RecomposeScopeImpl: a restart group's scope, keeping the lambda that re-runs it.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class RecomposeScopeImpl {
    public Function2 d;
}
