// Stand-in for the transport name provider: the app's package name, naming its backend and its store.
package factories;

import android.content.Context;

import source.ValueSource;

public final class NameFactory implements ValueSource {
    private final ValueSource context;

    public NameFactory(ValueSource context) {
        this.context = context;
    }

    public Object get() {
        return ((Context) context.get()).getPackageName();
    }
}
