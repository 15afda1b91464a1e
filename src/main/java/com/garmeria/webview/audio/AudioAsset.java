/*
 * Wraps one MediaPlayer prepared from an asset descriptor and keeps a small state value so that
 * play, loop and stop requests work whether or not onPrepared has run yet. startPlayback restarts
 * or starts the player and records the loop choice, onPrepared turns a recorded choice into
 * playback, and stopPlayback and onCompletion pause and rewind, with onCompletion then running
 * completionCallback.
 */
package com.garmeria.webview.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class AudioAsset
    implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
  /**
   * Run after a non-looping playback finishes; any exception it throws is caught and printed in
   * onCompletion.
   */
  public Callable completionCallback = null;

  public final MediaPlayer player;

  private static final int STOPPED = 0;
  private static final int PREPARING = 1;
  private static final int LOOP_PREPARING = 2;
  private static final int PLAYING = 3;
  private static final int LOOP_PREPARED = 4;
  private static final int LOOPING = 5;

  /**
   * LOOP_PREPARING and LOOP_PREPARED hold a pending request for loop false and true, which
   * onPrepared turns into PLAYING or LOOPING.
   */
  private int state = STOPPED;

  public AudioAsset(AssetFileDescriptor descriptor, float volume) throws IOException {
    player = new MediaPlayer();
    player.setOnCompletionListener(this);
    player.setOnPreparedListener(this);
    try {
      player.setDataSource(
          descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
      player.setAudioStreamType(AudioManager.STREAM_MUSIC);
      player.setVolume(volume, volume);
      player.prepare();
    } catch (IOException e) {
      // Releasing before rethrowing frees the native player when the source cannot be set or
      // prepared.
      player.release();
      throw e;
    }
  }

  public final void startPlayback(Boolean loop) {
    MediaPlayer mp = player;
    boolean playing = mp.isLooping() || mp.isPlaying();

    // Already running: pause, apply the new loop setting, rewind and start again instead of
    // starting twice.
    if (playing) {
      mp.pause();
      mp.setLooping(loop);
      mp.seekTo(0);
      mp.start();
    }

    // State PREPARING means onPrepared has already run, so it is called directly to start with the
    // recorded loop choice.
    if (!playing && state == PREPARING) {
      state = loop ? LOOP_PREPARED : LOOP_PREPARING;

      onPrepared(mp);
    } else if (!playing) {
      state = loop ? LOOP_PREPARED : LOOP_PREPARING;

      mp.setLooping(loop);
      mp.start();
    }
  }

  public final void stopPlayback() {
    MediaPlayer mp = player;

    try {
      if (mp.isLooping() || mp.isPlaying()) {
        state = STOPPED;

        // Pause and rewind rather than MediaPlayer.stop(), which would force a new prepare before
        // the next start().
        mp.pause();
        mp.seekTo(0);
      }
    } catch (IllegalStateException e) {
      // Player in an invalid state, nothing to stop
    }
  }

  @Override
  public final void onCompletion(MediaPlayer mp) {
    // A looping player keeps running, so its completion is ignored and the callback is not run.
    if (state == LOOPING) {
      return;
    } else {
      state = STOPPED;
    }

    try {
      stopPlayback();
      if (completionCallback != null) {
        completionCallback.call();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onPrepared(MediaPlayer mp) {
    MediaPlayer mediaPlayer = player;

    if (state == LOOP_PREPARING) {
      mediaPlayer.setLooping(false);
      mediaPlayer.seekTo(0);
      mediaPlayer.start();
      state = PLAYING;
    } else if (state == LOOP_PREPARED) {
      mediaPlayer.setLooping(true);
      mediaPlayer.seekTo(0);
      mediaPlayer.start();
      state = LOOPING;
    } else {
      // No request pending yet: mark the player ready and rewind so a later startPlayback can
      // start it through this method.
      state = PREPARING;
      mediaPlayer.seekTo(0);
    }
  }
}
