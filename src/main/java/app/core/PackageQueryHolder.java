/*
 * Holds one lazily created PackageQuery for the whole process. The first caller's application
 * context fixes it, or the given context if that is null, and later contexts are ignored.
 */
package app.core;

import android.content.Context;

public final class PackageQueryHolder {
    public static final PackageQueryHolder INSTANCE;
    public PackageQuery query;

    static {
        PackageQueryHolder packageQueryHolder = new PackageQueryHolder();
        INSTANCE = packageQueryHolder;
    }

    public static PackageQuery getInstance(Context context) {
        PackageQueryHolder packageQueryHolder = INSTANCE;
        // Locking the singleton means concurrent first calls create only one query.
        synchronized (packageQueryHolder) {
            if (packageQueryHolder.query == null) {
                Context appContext = context;
                if (context.getApplicationContext() != null) {
                    appContext = context.getApplicationContext();
                }
                packageQueryHolder.query = new PackageQuery(appContext, 0);
            }
            return packageQueryHolder.query;
        }
    }
}
