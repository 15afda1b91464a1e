// Stand-in for the transport runtime's wall clock interface (milliseconds).
package timesource;

public interface TimeSource {
    long getTime();
}
