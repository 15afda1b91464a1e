// Stand-in for Compose UI's Android composition locals, read from the ComposeView that hosts the composition.
package androidx.compose.ui.platform;

import android.view.View;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.functions.UnaryCall;

public final class AndroidCompositionLocals_androidKt {
    // LocalContext
    public static final UnaryCall b = host -> ((View) host).getContext();
    // LocalLifecycleOwner: the owner set on the view tree
    public static final UnaryCall d = host -> ViewTreeLifecycleOwner.a((View) host);
}
