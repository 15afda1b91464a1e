// Stand-in for OMID's ad session: its state publisher keeps the device volume last pushed to it.
package com.iab.omid.library.applovin.adsession;

public class a {
    private final Publisher publisher = new Publisher();

    public Publisher getAdSessionStatePublisher() {
        return publisher;
    }

    public static final class Publisher {
        public float volume;

        public void a(float volume) {
            this.volume = volume;
        }
    }
}
