// Stand-in for the transport context: where a batch of events goes.
package app.transport;

public interface UploadContext {
    String backendName();
}
