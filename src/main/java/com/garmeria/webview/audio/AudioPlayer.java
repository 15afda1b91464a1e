/*
 * Exposes sound playback to WebView JavaScript, keyed by strings the page chooses. preload opens a
 * file from the APK assets, wraps it in an AudioAsset and stores it under the key; every other
 * method looks the key up first and only logs when it is missing. play, loop and stop go through
 * AudioAsset's state handling, while pause, resume, speed and volume act on its MediaPlayer
 * directly. As JavascriptInterface methods they are called from WebView threads, not the UI
 * thread.
 */
package com.garmeria.webview.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.HashMap;

@Keep
public class AudioPlayer {
  private WebView webView;
  /**
   * Static, so all instances share one map, but each new AudioPlayer replaces it with an empty
   * map.
   */
  private static HashMap<String , AudioAsset> assetMap;
  final String TAG = "AudioPlayer";

  public AudioPlayer(WebView webView) {
    this.webView = webView;
    assetMap = new HashMap<>();
  }

  @JavascriptInterface
  public boolean preload(String assetKey, String file, float volume, boolean autoplay) {
    // Asset already loaded
    if (assetMap.containsKey(assetKey)) {
      // A second preload with the same key keeps the first asset, even if file or volume differ,
      // and still reports success.
      return true;
    }

    // openFd only opens uncompressed assets; a compressed one throws IOException. That
    // exception, and one from prepare() in AudioAsset, both make preload return false. The
    // descriptor is closed once the player has it.
    try (AssetFileDescriptor descriptor = webView.getContext().getAssets().openFd(file)) {
      AudioAsset asset = new AudioAsset(descriptor, volume);
      assetMap.put(assetKey, asset);

      if (autoplay) {
        // Autoplay starts the sound looping, not once.
        asset.startPlayback(true);
      }

      return true;
    } catch (IOException e) {
      Log.e(TAG, "Failed to preload audio asset: " + file);
      return false;
    }
  }

  @JavascriptInterface
  public void play(String assetKey) {
    if (!assetMap.containsKey(assetKey)) {
      Log.e(TAG, "Audio asset not found: " + assetKey);
      return;
    }

    AudioAsset asset = assetMap.get(assetKey);
    // Clearing the callback keeps a one-shot play from running a callback set earlier on this
    // asset.
    asset.completionCallback = null;
    asset.startPlayback(false);
  }

  @JavascriptInterface
  public void loop(String assetKey) {
    if (!assetMap.containsKey(assetKey)) {
      Log.e(TAG, "Audio asset not found: " + assetKey);
      return;
    }

    AudioAsset asset = assetMap.get(assetKey);
    // Unlike play, this leaves completionCallback as it was.
    asset.startPlayback(true);
  }

  @JavascriptInterface
  public void playSpeed(String assetKey, float speed) {
    if (!assetMap.containsKey(assetKey)) {
      Log.e(TAG, "Audio asset not found: " + assetKey);
      return;
    }

    AudioAsset asset = assetMap.get(assetKey);
    // PlaybackParams needs API level 23; the speed, for example 2.0 for double rate, is set before
    // startPlayback(false) plays the sound once at that rate.
    PlaybackParams param = asset.player.getPlaybackParams();
    param.setSpeed(speed);
    asset.player.setPlaybackParams(param);

    asset.startPlayback(false);
  }

  @JavascriptInterface
  public void pause(String assetKey) {
    if (!assetMap.containsKey(assetKey)) {
      Log.e(TAG, "Audio asset not found: " + assetKey);
      return;
    }

    MediaPlayer player = assetMap.get(assetKey).player;
    try {
      // Pauses in place without rewinding or changing the AudioAsset state, so resume continues
      // from this position.
      if (player.isLooping() || player.isPlaying()) {
        player.pause();
      }
    } catch (IllegalStateException e) {
      // Player in an invalid state, nothing to pause
    }
  }

  @JavascriptInterface
  public void resume(String assetKey) {
    if (!assetMap.containsKey(assetKey)) {
      Log.e(TAG, "Audio asset not found: " + assetKey);
      return;
    }

    AudioAsset asset = assetMap.get(assetKey);
    // After stop the player was rewound, so this plays from the beginning; after pause it
    // continues where it stopped.
    asset.player.start();
  }

  @JavascriptInterface
  public void setVolume(String assetKey, float volume) {
    if (!assetMap.containsKey(assetKey)) {
      Log.e(TAG, "Audio asset not found: " + assetKey);
      return;
    }

    AudioAsset asset = assetMap.get(assetKey);
    try {
      asset.player.setVolume(volume, volume);
    } catch (IllegalStateException e) {
      // Player in an invalid state, volume unchanged
    }
  }

  @JavascriptInterface
  public void stop(String assetKey) {
    if (!assetMap.containsKey(assetKey)) {
      Log.e(TAG, "Audio asset not found: " + assetKey);
      return;
    }

    AudioAsset asset = assetMap.get(assetKey);
    asset.stopPlayback();
  }

  @JavascriptInterface
  public void unload(String assetKey) {
    if (!assetMap.containsKey(assetKey)) {
      Log.e(TAG, "Audio asset not found: " + assetKey);
      return;
    }

    AudioAsset asset = assetMap.get(assetKey);
    asset.stopPlayback();
    // Releasing frees the native player; removing the key afterwards lets a later preload load it
    // again.
    asset.player.release();

    assetMap.remove(assetKey);
  }

  @JavascriptInterface
  public void unloadAll() {
    for (String assetKey : assetMap.keySet()) {
      AudioAsset asset = assetMap.get(assetKey);
      asset.stopPlayback();
      asset.player.release();
    }
    // Cleared after the loop, since removing entries while iterating keySet would throw
    // ConcurrentModificationException.
    assetMap.clear();
  }
}
