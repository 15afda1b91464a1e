// Stand-in base of the upload service's components: counts its one initialisation into the service.
package analytics;

abstract class UploadComponent {
    final UploadService service;
    boolean initialized;

    UploadComponent(UploadService service) {
        this.service = service;
    }

    final void markInitialized() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        initialized = true;
        service.initializedCount++;
    }
}
