// Stand-in for the transport runtime's caching provider: asks its source once, then keeps the value.
package inject;

import source.ValueSource;

public final class Cached implements ValueSource {
    private ValueSource source; // null once computed
    private Object value;

    private Cached(ValueSource source) {
        this.source = source;
    }

    public static Cached of(ValueSource source) {
        return source instanceof Cached ? (Cached) source : new Cached(source);
    }

    public synchronized Object get() {
        if (source != null) {
            value = source.get();
            source = null;
        }
        return value;
    }
}
