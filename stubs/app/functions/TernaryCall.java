// Stand-in for the Kotlin runtime's Function3.
package app.functions;

public interface TernaryCall {
    Object invoke(Object obj, Object obj2, Object obj3);
}
