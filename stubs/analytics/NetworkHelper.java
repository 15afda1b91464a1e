// Stand-in for the upload service's network helper: config is the service config it uses.
package analytics;

public final class NetworkHelper extends UploadComponent {
    public ServiceConfig config;

    NetworkHelper(UploadService service) {
        super(service);
    }
}
