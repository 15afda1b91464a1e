// Stand-in for the Kotlin runtime's IntRange (first..last).
package app.ranges;

public final class IntSpan extends Progression {
    public IntSpan(int first, int last) {
        super(first, last);
    }
}
