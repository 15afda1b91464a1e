// Stand-in for Compose UI's Android composition locals, read from the ComposeView that hosts the composition.
package androidx.compose.ui.platform;

import android.view.View;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class AndroidCompositionLocals_androidKt {
    // LocalContext
    public static final Function1 b = host -> ((View) host).getContext();
    // LocalLifecycleOwner: the owner set on the view tree
    public static final Function1 d = host -> ViewTreeLifecycleOwner.a((View) host);
}
