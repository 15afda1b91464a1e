// Stand-in for AppLovin's AppLovinSdk: one per context, its settings, and an initialize that answers on the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

public final class AppLovinSdk {
    private static final Map<Context, AppLovinSdk> instances = new WeakHashMap<>();
    // Test hooks: a non-null reason makes the next load / display of any MAX ad fail with it; the ad clears it.
    public static String failNextLoad;
    public static String failNextDisplay;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    // The configuration the last initialize was given; null before.
    public AppLovinSdkInitializationConfiguration initConfig;

    public static synchronized AppLovinSdk getInstance(Context context) {
        return instances.computeIfAbsent(context, c -> new AppLovinSdk());
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void initialize(AppLovinSdkInitializationConfiguration config, SdkInitializationListener listener) {
        initConfig = config;
        // This stub always succeeds on the next main-looper turn with no server contact, unlike
        // the real SDK, which fetches its configuration online.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
