// Stand-in for the Kotlin runtime's Function1.
package app.functions;

public interface UnaryCall {
    Object invoke(Object obj);
}
