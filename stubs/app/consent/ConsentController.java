// Stand-in for the consent SDK's (UMP) form controller: records the actions of consent:// URLs.
package app.consent;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentController {
    public final FormState formState = new FormState();
    // Actions in arrival order: the host of each consent:// URL (consent://dismiss is "dismiss").
    public final List<String> actions = new ArrayList<>();

    public void handleUrl(String url) {
        actions.add(Uri.parse(url).getHost());
    }

    public static final class FormState {
        // The listener of the form being loaded; whoever takes it reports the outcome.
        public final AtomicReference<ConsentLoadListener> pendingListener = new AtomicReference<>();
    }
}
