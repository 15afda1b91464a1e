// Stand-in for the transport storage module: each get() makes a new in-memory table.
package storage;

import java.util.HashMap;

import source.ValueSource;

public final class StoreFactory implements ValueSource {
    public StoreFactory() {}

    // The context would place a database file; an in-memory table needs none.
    public StoreFactory(ValueSource context) {}

    public Object get() {
        return new HashMap<>();
    }
}
