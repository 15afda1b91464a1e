// Stand-in for the transport runtime's uptime clock interface (milliseconds).
package uptime;

public interface UptimeSource {
    long getTime();
}
