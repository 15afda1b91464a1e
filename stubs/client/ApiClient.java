// Stand-in for a Play services API client: connects and disconnects, keeping the last reason.
package client;

public final class ApiClient {
    public boolean connected;
    public String disconnectReason;

    public void connect() {
        connected = true;
    }

    public void disconnect(String reason) {
        connected = false;
        disconnectReason = reason;
    }
}
