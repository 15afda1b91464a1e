/*
 * Holds the ServiceHolder it was built with; @Keep keeps it through code shrinking.
 */
package com.garmeria.webview.utils;

import app.webview.ServiceHolder;

import androidx.annotation.Keep;

/**
 * The page's NativeUtils.
 */
@Keep
public class NativeUtils {
  private final ServiceHolder _runtime;

  public NativeUtils(ServiceHolder runtime) {
    _runtime = runtime;
  }
}
