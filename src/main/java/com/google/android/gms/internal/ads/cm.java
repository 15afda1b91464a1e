/*
 * Reads the encrypted asset pack. f decrypts the whole pack, and j turns the index text into
 * entries whose offsets are shifted by a base. h then cuts one file out of the decrypted bytes as
 * UTF-8 text. c and d must be filled from the results of f and j before h is called.
 */
package com.google.android.gms.internal.ads;

import app.assets.PackEntry;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's asset pack. pack.data is AES/CBC/PKCS5Padding over: a 4-byte little-endian index
 * length, the index as UTF-8 JSON mapping each file name to [offset, length] with the offset
 * counted from the first byte after the index, then the files' bytes. c holds the decrypted bytes
 * and d the index, a HashMap of name to PackEntry with absolute offsets.
 */
public final class cm {
    public final int variant;
    public Object c;
    public Object d;

    public cm(int variant) {
        this.variant = variant;
    }

    /**
     * Decrypts the whole pack in one doFinal call. Any failure is rethrown as an IOException
     * carrying the original exception as its cause, such as a key that is not a valid AES length,
     * or bad padding from a wrong key or IV.
     */
    public static byte[] f(byte[] data, byte[] key, byte[] iv) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IOException("Cannot decrypt the asset pack", e);
        }
    }

    /**
     * base should be the position of the first data byte, that is 4 plus the index length. For
     * example, with a 50-byte index, an entry [0,10] becomes offset 54, length 10. An entry that
     * is not an array, or that lacks two ints, raises JSONException, which is rethrown as
     * IOException.
     */
    public static HashMap j(int base, String indexText) throws IOException {
        HashMap<String, PackEntry> index = new HashMap<>();
        try {
            JSONObject json = new JSONObject(indexText);
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray span = json.getJSONArray(name);
                index.put(name, new PackEntry(base + span.getInt(0), span.getInt(1)));
            }
        } catch (JSONException e) {
            throw new IOException("Bad asset pack index", e);
        }
        return index;
    }

    /**
     * Returns null for a name missing from the index. With d still unset, the lookup throws
     * NullPointerException. The entry's bytes are decoded as UTF-8, so h suits only text files.
     */
    public String h(String name) {
        PackEntry entry = (PackEntry) ((HashMap) d).get(name);
        if (entry == null) {
            return null;
        }
        return new String((byte[]) c, entry.offset, entry.length, StandardCharsets.UTF_8);
    }
}
