// Stand-in for a Firebase analytics long preference: one SharedPreferences key, 0 when unset.
package analytics;

import android.content.SharedPreferences;

public final class LongPreference {
    private final SharedPreferences prefs;
    private final String key;

    LongPreference(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public long get() {
        return prefs.getLong(key, 0L);
    }

    public void set(long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
