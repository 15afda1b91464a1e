// Stand-in for Compose UI's ComposeView: a FrameLayout that composes its content once attached to a window
// and disposes the composition when detached.
package androidx.compose.ui.platform;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposeView extends FrameLayout {
    private ComposableLambdaImpl content;
    private ComposerImpl composition;

    public ComposeView(Context context) {
        super(context);
    }

    // Only null, the window's own recomposer, is served.
    public void setParentCompositionContext(Object parent) {
        if (parent != null) {
            throw new IllegalArgumentException("Only the window's recomposer is served");
        }
    }

    public void setContent(ComposableLambdaImpl content) {
        this.content = content;
        if (isAttachedToWindow()) {
            compose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content != null) {
            compose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        dispose();
        super.onDetachedFromWindow();
    }

    private void compose() {
        // Each call starts a fresh composition here, unlike Compose, which recomposes the existing
        // one in place when content changes.
        dispose();
        composition = new ComposerImpl(this);
        composition.compose(content);
    }

    private void dispose() {
        if (composition != null) {
            composition.dispose();
            composition = null;
        }
    }
}
