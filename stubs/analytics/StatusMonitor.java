// Stand-in for the upload service's status monitor; made without an init step.
package analytics;

public final class StatusMonitor extends UploadComponent {
    public StatusMonitor(UploadService service) {
        super(service);
    }
}
