// Stand-in for Compose's ComposerKt: a calls a composable body as (body, composer, changed flags).
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposerKt {
    public static final Function3 a = (body, composer, changed) -> ((Function2) body).invoke(composer, changed);
}
