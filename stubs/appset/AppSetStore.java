// Stand-in for Play services' app set ID store: its context and its preferences file.
package appset;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppSetStore {
    public final Context context;

    public AppSetStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
