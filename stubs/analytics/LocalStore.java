// Stand-in for the upload service's local event store: initialised, then prepared.
package analytics;

public final class LocalStore extends UploadComponent {
    public boolean prepared;

    public LocalStore(UploadService service) {
        super(service);
    }

    public void initStore() {
        markInitialized();
    }

    public void prepare() {
        prepared = true;
    }
}
