/*
 * Checks the asset-pack helpers and the config parser on their own. packIndexAndLookups passes a
 * JSON index to cm.j and expects PackEntry records with offsets and lengths. It then puts that map
 * and a byte buffer on a cm instance and expects text lookups by name. configParser expects ad ids
 * to be optional and malformed text to fail with ConfigParseException.
 */
package com.garmeria.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.assets.PackEntry;

import com.google.android.gms.internal.ads.cm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parser.ConfigParseException;
import parser.ConfigParser;

@RunWith(RobolectricTestRunner.class)
public class AssetPackTest {
    @Test
    public void packIndexAndLookups() throws Exception {
        String index = "{\"a.txt\":[0,2],\"b.txt\":[2,3]}";
        // With 10 as the first argument, the expected offsets are the listed starts plus 10: a.txt
        // gives 0+10=10 and b.txt gives 2+10=12. b.txt keeps its listed length of 3.
        HashMap map = cm.j(10, index);
        assertEquals(10, ((PackEntry) map.get("a.txt")).offset);
        assertEquals(12, ((PackEntry) map.get("b.txt")).offset);
        assertEquals(3, ((PackEntry) map.get("b.txt")).length);
        // A truncated index must fail with IOException instead of giving a partial map.
        assertThrows(IOException.class, () -> cm.j(4, "{\"a.txt\":"));

        cm pack = new cm(1);
        // The first ten bytes are filler, so offset 10 with length 2 covers "hi" and offset 12
        // with length 3 covers "bye".
        pack.c = "0123456789hibye".getBytes(StandardCharsets.UTF_8);
        pack.d = map;
        assertEquals("hi", pack.h("a.txt"));
        assertEquals("bye", pack.h("b.txt"));
        // A name missing from the map is expected to give null, not to throw.
        assertNull(pack.h("c.txt"));

        byte[] key = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        byte[] iv = "com.garmeria.mat".getBytes(StandardCharsets.UTF_8);
        // Three bytes, with a 32-byte key and a 16-byte IV, are expected to fail with IOException.
        assertThrows(IOException.class, () -> cm.f(new byte[] {1, 2, 3}, key, iv));
    }

    @Test
    public void configParser() throws Exception {
        AdsConfig ads = new ConfigParser().parse("{\"ads\":{\"open\":\"o\",\"banner\":\"b\"}}").getAds();
        assertEquals("o", ads.getOpen());
        assertNull(ads.getInter());
        assertEquals("b", ads.getBanner());
        // A document with no "ads" object gives a config whose getAds is null, so callers must
        // check for null.
        assertNull(new ConfigParser().parse("{}").getAds());
        assertThrows(ConfigParseException.class, () -> new ConfigParser().parse("not json"));
    }
}
