// Stand-in for the transport runtime's component: the providers of its object graph.
package transport;

import factories.NameFactory;
import shared.ConstantProvider;
import source.ValueSource;

public final class RuntimeComponent {
    public ValueSource executorProvider, backendProvider, eventStoreProvider, runtimeProvider;
    public ConstantProvider contextProvider;
    public NameFactory nameProvider;
}
