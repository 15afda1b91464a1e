// Stand-in for OMID's app-state watcher: tells its listener when the app's first activity starts and its last one stops.
package com.iab.omid.library.applovin.internal;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public final class b_2 implements Application.ActivityLifecycleCallbacks {
    private static final b_2 instance = new b_2();
    private d.a listener;
    private Application application;
    private int started;

    public static b_2 g() {
        return instance;
    }

    public void a(d.a listener) {
        this.listener = listener;
    }

    public void e() {
        if (application == null) {
            application = ActivityThread.currentApplication();
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void f() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            application = null;
            started = 0;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && listener != null) {
            listener.a(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // An activity started before e() is not counted, so its stop is not either.
        if (started > 0 && --started == 0 && listener != null) {
            listener.a(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
