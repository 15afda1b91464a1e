// Stand-in for an upload service component linked under a kind number; counts its initialisation.
package analytics;

public final class LinkedComponent extends UploadComponent {
    public final int kind;

    public LinkedComponent(UploadService service, int kind) {
        super(service);
        this.kind = kind;
    }

    public void initLink() {
        markInitialized();
    }
}
