/*
 * Singleton that follows device volume and app activity state for the sessions it serves.
 * a(Context) builds the volume observer from the factory and the volume source. d() and e() then
 * start and stop the tree walker, the observer and this object's registration. Each volume
 * callback is stored and then forwarded to every session listed by c_2.c().a().
 */
package com.iab.omid.library.applovin.internal;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.applovin.walking.TreeWalker;

public class i_2 implements d.a, com.iab.omid.library.applovin.devicevolume.c_2 {
    /**
     * The single shared instance, created on the first call to c().
     */
    private static i_2 f;
    private final com.iab.omid.library.applovin.devicevolume.b_2 c;
    private com.iab.omid.library.applovin.devicevolume.d d;
    private final com.iab.omid.library.applovin.devicevolume.e_2 b;
    /**
     * The last reported volume; b() returns 0 until the first callback arrives.
     */
    private float a = 0.0F;
    /**
     * Unqualified b_2 and c_2 in this class resolve to this package's types, not to the
     * devicevolume types with the same names.
     */
    private c_2 e;

    private c_2 a() {
        if (e == null) {
            this.e = c_2.c();
        }
        return e;
    }

    public i_2(com.iab.omid.library.applovin.devicevolume.e_2 observerFactory, com.iab.omid.library.applovin.devicevolume.b_2 volumeSource) {
        this.b = observerFactory;
        this.c = volumeSource;
    }

    public static i_2 c() {
        if (f == null) {
            com.iab.omid.library.applovin.devicevolume.b_2 volumeSource = new com.iab.omid.library.applovin.devicevolume.b_2();
            com.iab.omid.library.applovin.devicevolume.e_2 observerFactory = new com.iab.omid.library.applovin.devicevolume.e_2();
            f = new i_2(observerFactory, volumeSource);
        }
        return f;
    }

    public float b() {
        return a;
    }

    /**
     * a(Context) must be called first, because d is set only there and is dereferenced here and in
     * e().
     */
    public void d() {
        b_2.g().a(this);
        b_2.g().e();
        TreeWalker.getInstance().h();
        d.c();
    }

    public void e() {
        TreeWalker.getInstance().j();
        b_2.g().f();
        d.d();
    }

    @Override
    public void a(boolean appActive) {
        if (appActive) {
            TreeWalker.getInstance().h();
        } else {
            TreeWalker.getInstance().g();
        }
    }

    @Override
    public void a(float volume) {
        // The volume is stored before forwarding, so b() already returns the new value while
        // sessions are being notified.
        this.a = volume;
        for (com.iab.omid.library.applovin.adsession.a session : a().a()) {
            session.getAdSessionStatePublisher().a(volume);
        }
    }

    public void a(Context context) {
        com.iab.omid.library.applovin.devicevolume.a deviceVolume = this.c.a();
        com.iab.omid.library.applovin.devicevolume.d volumeObserver = this.b.a(new Handler(), context, deviceVolume, this);
        this.d = volumeObserver;
    }
}
