/*
 * Holds the MainActivity it was built with; @Keep keeps the class and its members through code
 * shrinking.
 */
package com.garmeria.webview.utils;

import com.garmeria.webview.MainActivity;

import androidx.annotation.Keep;

/**
 * The page's NativeStorage.
 */
@Keep
public class NativeStorage {
  private final MainActivity _activity;

  public NativeStorage(MainActivity activity) {
    _activity = activity;
  }
}
