// Stand-in for the upload service's data collector; counts its initialisation.
package analytics;

public final class DataCollector extends UploadComponent {
    public DataCollector(UploadService service) {
        super(service);
    }

    public void initCollector() {
        markInitialized();
    }
}
