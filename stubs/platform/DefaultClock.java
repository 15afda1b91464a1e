// Stand-in for Play services' DefaultClock: the wall clock.
package platform;

public final class DefaultClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
