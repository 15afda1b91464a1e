// Stand-in for the Kotlin runtime's Lambda base class: a function object that knows its arity.
package app.internal;

public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
