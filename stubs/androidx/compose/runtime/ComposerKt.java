// Stand-in for Compose's ComposerKt: a calls a composable body as (body, composer, changed flags).
package androidx.compose.runtime;

import app.functions.BinaryCall;
import app.functions.TernaryCall;

public final class ComposerKt {
    public static final TernaryCall a = (body, composer, changed) -> ((BinaryCall) body).invoke(composer, changed);
}
