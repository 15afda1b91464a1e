// Stand-in for the transport event store: events kept per upload context until uploaded or expired.
package app.store;

import java.util.List;

import app.transport.UploadContext;

public interface EventStore {
    void persist(UploadContext context, Object event);

    List<Object> take(UploadContext context); // removes and returns them

    List<UploadContext> contexts(); // those with events

    void cleanUp(); // drops expired events
}
