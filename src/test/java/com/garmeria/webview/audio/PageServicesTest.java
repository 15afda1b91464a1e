/*
 * Covers the page-facing services of a started MainActivity. The first is request interception by
 * the WebView client, which serves files under the bundle origin from the APK assets first and
 * then from the asset pack. The second is the AudioPlayer bridge with the AudioAsset players it
 * creates. A custom MediaPlayer shadow keeps playback params, and every media source reports a 100
 * ms duration. A create listener records each MediaPlayer in creation order, so tests reach
 * players by index.
 */
package com.garmeria.webview.audio;

import static app.ads.BackgroundTasksTest.request;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garmeria.webview.MainActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageServicesTest.ShadowPlaybackParams.class)
public class PageServicesTest {
    /** Robolectric's MediaPlayer has no playback params; this keeps them as the platform would. */
    @Implements(MediaPlayer.class)
    public static class ShadowPlaybackParams extends ShadowMediaPlayer {
        /**
         * Starts with default params, so getPlaybackParams gives a usable object before any set
         * call.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    private MainActivity activity;
    private WebView webView;
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void start() {
        // Every data source reports a 100 ms duration and prepares with no delay, so players are
        // ready as soon as the looper idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Registered before the activity is built. The player indexes used below assume startup
        // creates no MediaPlayer.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.components.webView;
    }

    /**
     * Calls shouldInterceptRequest directly on the client the activity installed, so each fetch
     * shows what the page would get for that URL.
     */
    private WebResourceResponse fetch(String url) {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        return client.shouldInterceptRequest(webView, request(url));
    }

    @Test
    public void assetsComeFromTheApkThenThePack() throws Exception {
        // click.wav is in the APK assets and must come back byte for byte, as audio/wav with UTF-8
        // encoding and a wildcard CORS header.
        WebResourceResponse apk = fetch("https://bundle-assets.example/click.wav");
        assertEquals("audio/wav", apk.getMimeType());
        assertEquals("UTF-8", apk.getEncoding());
        assertEquals("*", apk.getResponseHeaders().get("Access-Control-Allow-Origin"));
        try (InputStream expected = activity.getAssets().open("click.wav")) {
            assertArrayEquals(expected.readAllBytes(), apk.getData().readAllBytes());
        }

        // A pack entry also carries the CORS header and the pack's exact text. .json maps to
        // application/json, but index.html is expected as application/octet-stream, so not every
        // extension gets a specific type.
        WebResourceResponse pack = fetch("https://bundle-assets.example/config/config.json");
        assertEquals("application/json", pack.getMimeType());
        assertEquals("*", pack.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals(activity.components.assetPack.h("config/config.json"), new String(pack.getData().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals("application/octet-stream", fetch("https://bundle-assets.example/index.html").getMimeType());

        // An unknown file and any other host must give null, which leaves the WebView to load the
        // request itself.
        assertNull(fetch("https://bundle-assets.example/missing.js"));
        assertNull(fetch("https://other.example/click.wav"));
    }

    @Test
    public void audioPlayerDrivesItsPlayers() {
        AudioPlayer audio = (AudioPlayer) shadowOf(webView).getJavascriptInterface("NativeAudioPlayer");
        // A true last argument starts the sound at once, playing and looping.
        assertTrue(audio.preload("music", "click.wav", 0.5f, true));
        MediaPlayer music = players.get(0);
        assertTrue(music.isPlaying() && music.isLooping());
        // Preloading the same id again returns true without making a second player. A missing file
        // and a .txt file return false, so players still holds one entry.
        assertTrue(audio.preload("music", "click.wav", 0.5f, true));
        assertFalse(audio.preload("gone", "missing.wav", 1f, false));
        assertFalse(audio.preload("text", "notes.txt", 1f, false));
        assertEquals(1, players.size());

        // play starts the sound without looping even though it was preloaded looping, and loop
        // turns looping back on.
        audio.play("music");
        assertTrue(music.isPlaying());
        assertFalse(music.isLooping());
        audio.loop("music");
        assertTrue(music.isLooping());
        audio.pause("music");
        assertFalse(music.isPlaying());
        audio.resume("music");
        assertTrue(music.isPlaying());
        audio.setVolume("music", 0.25f);
        assertEquals(0.25f, shadowOf(music).getLeftVolume(), 0f);
        audio.playSpeed("music", 1.5f);
        assertEquals(1.5f, music.getPlaybackParams().getSpeed(), 0f);
        // stop's effect is checked only after the looper idles. Afterwards the player is stopped
        // at position 0.
        audio.stop("music");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(music.isPlaying());
        assertEquals(0, shadowOf(music).getCurrentPositionRaw());

        // A false last argument loads the sound without starting it.
        assertTrue(audio.preload("click", "click.wav", 1f, false));
        MediaPlayer click = players.get(1);
        assertFalse(click.isPlaying());
        // unload releases the player to END. A later play on that id logs "Audio asset not found:
        // music" instead of throwing.
        audio.unload("music");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        audio.play("music");
        assertTrue(ShadowLog.getLogsForTag("AudioPlayer").stream().anyMatch(l -> l.msg.equals("Audio asset not found: music")));
        // unloadAll releases every player still held, here the click player.
        audio.unloadAll();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
    }

    @Test
    public void audioAssetStateRules() throws Exception {
        AssetFileDescriptor descriptor = activity.getAssets().openFd("click.wav");
        // Built directly from an asset descriptor at volume 1. The idle that follows lets the
        // player finish preparing before playback is requested.
        AudioAsset asset = new AudioAsset(descriptor, 1f);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = asset.player;
        AtomicInteger completions = new AtomicInteger();
        // Counts how many times a completion reaches the callback.
        asset.completionCallback = completions::incrementAndGet;

        // Prepared and idle: one play through onPrepared; its completion stops it and runs the callback.
        asset.startPlayback(false);
        assertTrue(player.isPlaying());
        assertFalse(player.isLooping());
        asset.onCompletion(player);
        assertFalse(player.isPlaying());
        assertEquals(1, completions.get());

        // Active: restarts from 0 in the new mode.
        asset.startPlayback(true);
        // Moving to 50 ms first means the later check for position 0 shows the restart seeks back,
        // not just that the player never moved.
        shadowOf(player).setCurrentPosition(50);
        asset.startPlayback(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertFalse(player.isLooping());
        assertEquals(0, shadowOf(player).getCurrentPositionRaw());

        // A looping asset, started through onPrepared, keeps playing on completion.
        AudioAsset loop = new AudioAsset(activity.getAssets().openFd("click.wav"), 1f);
        shadowOf(Looper.getMainLooper()).idle();
        loop.completionCallback = completions::incrementAndGet;
        loop.startPlayback(true);
        // Completion of a looping asset must not run the callback: the count stays at 1 from the
        // first asset.
        loop.onCompletion(loop.player);
        assertTrue(loop.player.isPlaying() && loop.player.isLooping());
        assertEquals(1, completions.get());
    }
}
