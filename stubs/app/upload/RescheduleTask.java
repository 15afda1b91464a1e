// Stand-in for the transport uploader's offline section: schedules the next attempt.
package app.upload;

import app.transport.UploadContext;

public final class RescheduleTask implements Runnable {
    private final EventUploader uploader;
    private final UploadContext context;
    private final int attempt;

    public RescheduleTask(EventUploader uploader, UploadContext context, int attempt) {
        this.uploader = uploader;
        this.context = context;
        this.attempt = attempt;
    }

    public void run() {
        uploader.workScheduler.schedule(context, attempt + 1, false);
    }
}
