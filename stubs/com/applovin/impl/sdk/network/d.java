// Stand-in for AppLovin's postback request: the URL it goes to.
package com.applovin.impl.sdk.network;

public final class d {
    public final String a;

    public d(String url) {
        a = url;
    }
}
