// Stand-in for the Kotlin runtime's AbstractMap, printed as its entries.
package app.collections;

import app.webview.FunctionLambda;
import java.util.AbstractMap;
import java.util.Map;
import java.util.StringJoiner;

public abstract class BaseMap<K, V> extends AbstractMap<K, V> {
    @Override
    public String toString() {
        FunctionLambda print = new FunctionLambda(this, 2);
        StringJoiner joiner = new StringJoiner(", ", "{", "}");
        for (Map.Entry<K, V> entry : entrySet()) {
            joiner.add((String) print.invoke(entry));
        }
        return joiner.toString();
    }
}
