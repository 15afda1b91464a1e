// Stand-in for Compose's ComposerImpl: one pass over a ComposeView's content, remembered slots in a list
// read in order, groups on a stack, effects run after the pass and disposed with the composition.
package androidx.compose.runtime;

import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ComposerImpl implements Composer {
    public final ViewGroup host;
    private final List<Object> slots = new ArrayList<>();
    private final ArrayDeque<Integer> groups = new ArrayDeque<>();
    private final Map<Function1, Object> provided = new HashMap<>();
    final List<Runnable> effects = new ArrayList<>();
    final List<DisposableEffectResult> results = new ArrayList<>();
    private int cursor;

    public ComposerImpl(ViewGroup host) {
        this.host = host;
    }

    @Override
    public ComposerImpl o(int key) {
        e(key);
        return this;
    }

    // Each composition is a single pass over an empty slot list: no group has earlier results to keep.
    @Override
    public boolean getSkipping() {
        // Always false here, unlike Compose, where it is true when a recomposition finds a group's
        // inputs unchanged, so compiled bodies here always run in full.
        return false;
    }

    @Override
    public void skipToGroupEnd() {
        // Throws here, unlike Compose, which moves the slot reader past the current group so that
        // its earlier results are kept.
        throw new IllegalStateException("A single-pass composition has no group to skip");
    }

    public void e(int key) {
        groups.push(key);
    }

    public void S(boolean node) {
        groups.pop();
    }

    public Object d0() {
        if (cursor == slots.size()) {
            slots.add(Composer.Companion.a);
        }
        return slots.get(cursor++);
    }

    public void G0(Object value) {
        slots.set(cursor - 1, value);
    }

    public Object J(Function1 local) {
        Object value = provided.get(local);
        return value != null ? value : local.invoke(host);
    }

    public RecomposeScopeImpl V() {
        groups.pop();
        return new RecomposeScopeImpl();
    }

    // Whether key differs from the one kept in the next slot; keeps it.
    boolean changed(Object key) {
        if (Objects.equals(d0(), key)) {
            return false;
        }
        G0(key);
        return true;
    }

    // Composes content with value as local's value.
    public void provide(Function1 local, Object value, Function2 content, int changed) {
        Object outer = provided.put(local, value);
        content.invoke(this, changed);
        provided.put(local, outer);
    }

    public void compose(Function2 content) {
        ComposerKt.a.invoke(content, this, 0);
        if (!groups.isEmpty()) {
            throw new IllegalStateException("Groups left open: " + groups);
        }
        for (Runnable effect : effects) {
            effect.run();
        }
        effects.clear();
    }

    // Disposes the effects' results, last first.
    public void dispose() {
        for (int i = results.size() - 1; i >= 0; i--) {
            results.remove(i).dispose();
        }
    }
}
