/*
 * Bridges SDK start-up to ad setup: once the SDK reports it has initialized, this logs the event
 * and has the manager create its ad units.
 */
package app.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.garmeria.webview.ads.MaxAdManager;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final MaxAdManager manager;

    public SdkInitListener(MaxAdManager maxAdManager) {
        this.manager = maxAdManager;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        Log.d("MaxAdManager", "onSdkInitialized");
        manager.initAdUnits();
    }
}
