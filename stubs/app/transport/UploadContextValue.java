// Stand-in for the transport context's value class: equal when the backend names are.
package app.transport;

public record UploadContextValue(String backendName) implements UploadContext {}
