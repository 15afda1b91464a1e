// Stand-in for OMID's volume observer: on settings changes, reports the music stream's volume fraction when it changed.
package com.iab.omid.library.applovin.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class d extends ContentObserver {
    private final Context context;
    private final AudioManager audioManager;
    private final a calculator;
    private final c_2 listener;
    private float volume;

    public d(Handler handler, Context context, a calculator, c_2 listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.calculator = calculator;
        this.listener = listener;
    }

    // Starts: reports the current volume, then follows settings changes.
    public void c() {
        volume = read();
        listener.a(volume);
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void d() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        float now = read();
        if (now != volume) {
            volume = now;
            listener.a(now);
        }
    }

    private float read() {
        return calculator.a(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }
}
