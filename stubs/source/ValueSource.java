// Stand-in for the transport runtime's provider interface: a source of one value.
package source;

public interface ValueSource {
    Object get();
}
