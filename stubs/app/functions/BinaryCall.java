// Stand-in for the Kotlin runtime's Function2.
package app.functions;

public interface BinaryCall {
    Object invoke(Object obj, Object obj2);
}
