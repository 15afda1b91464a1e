// Stand-in for the upload service's scheduler: the service whose pending work it runs.
package analytics;

public final class UploadScheduler {
    public final UploadService service;

    public UploadScheduler(UploadService service) {
        this.service = service;
    }
}
