// Stand-in for Compose's RecomposeScopeImpl: a restart group's scope, keeping the lambda that re-runs it.
package androidx.compose.runtime;

import app.functions.BinaryCall;

public final class RecomposeScopeImpl {
    public BinaryCall d;
}
