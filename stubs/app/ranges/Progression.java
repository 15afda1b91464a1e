// Stand-in for the Kotlin runtime's IntProgression: first and last values, both inclusive.
package app.ranges;

public class Progression {
    public final int first;
    public final int last;

    public Progression(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
