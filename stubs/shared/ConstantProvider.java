// Stand-in for the transport runtime's instance provider: a source of a constant (here the Context).
package shared;

import source.ValueSource;

public final class ConstantProvider implements ValueSource {
    private final Object value;

    public ConstantProvider(Object value) {
        // Null is accepted, unlike Dagger's InstanceFactory.create, which rejects it.
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
