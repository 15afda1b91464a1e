// Stand-in for Firebase analytics' preferences, kept in the "measurement_prefs" SharedPreferences.
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

public final class UploadPrefs extends UploadComponent {
    public final LongPreference firstRunTime;
    public final Flag backgroundFlag;

    public UploadPrefs(UploadService service) {
        this(service.runtime.context, service);
    }

    // service is null for the runtime's own instance, which is never initialised.
    UploadPrefs(Context context, UploadService service) {
        super(service);
        SharedPreferences prefs = context.getSharedPreferences("measurement_prefs", Context.MODE_PRIVATE);
        firstRunTime = new LongPreference(prefs, "first_run_time");
        backgroundFlag = new Flag(prefs, "backgrounded");
    }

    public void initPrefs() {
        markInitialized();
    }

    public static final class Flag {
        private final SharedPreferences prefs;
        private final String key;

        Flag(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public void set(boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
