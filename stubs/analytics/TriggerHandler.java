// Stand-in for the upload service's trigger handler; counts its initialisation.
package analytics;

public final class TriggerHandler extends UploadComponent {
    public TriggerHandler(UploadService service) {
        super(service);
    }

    public void initHandler() {
        markInitialized();
    }
}
