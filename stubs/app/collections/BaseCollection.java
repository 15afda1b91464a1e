// Stand-in for the Kotlin runtime's AbstractCollection, printed as its elements.
package app.collections;

import app.webview.FunctionLambda;
import java.util.AbstractCollection;
import java.util.StringJoiner;

public abstract class BaseCollection<E> extends AbstractCollection<E> {
    @Override
    public String toString() {
        FunctionLambda print = new FunctionLambda(this, 1);
        StringJoiner joiner = new StringJoiner(", ", "[", "]");
        for (E element : this) {
            joiner.add((String) print.invoke(element));
        }
        return joiner.toString();
    }
}
