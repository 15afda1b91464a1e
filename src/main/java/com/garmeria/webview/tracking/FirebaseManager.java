/*
 * Holds the ServiceHolder it was built with. When init is called, it passes the holder's activity
 * to MeasurementRuntime.obtain with two null arguments. @Keep keeps the class and its members
 * through code shrinking.
 */
package com.garmeria.webview.tracking;

import analytics.MeasurementRuntime;
import app.webview.ServiceHolder;

import androidx.annotation.Keep;

/**
 * The page's NativeFirebase: starts analytics for the activity.
 */
@Keep
public class FirebaseManager {
  private final ServiceHolder _runtime;

  public FirebaseManager(ServiceHolder runtime) {
    _runtime = runtime;
  }

  public void init() {
    MeasurementRuntime.obtain(_runtime.activity, null, null);
  }
}
