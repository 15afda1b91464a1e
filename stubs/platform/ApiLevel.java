// Stand-in for Play services' PlatformVersion: which platform APIs this device has.
package platform;

import android.os.Build;

public final class ApiLevel {
    private ApiLevel() {
    }

    public static boolean isInstantAppApiAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
