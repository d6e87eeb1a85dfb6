/*
 * Static helper with no instances; Decrypt keeps no state between calls.
 */
package com.mobile.kadian.http.encrypt.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the API replies: Base64 text of AES/ECB/PKCS5Padding over UTF-8 JSON, the key being
 * the UTF-8 bytes of the key text cut or zero-padded to 16.
 */
public final class Aes {
    private Aes() {
    }

    public static String Decrypt(String sSrc, String sKey) throws Exception {
        // Arrays.copyOf zero-pads a short key and cuts a long one, so the key is always 16 bytes:
        // a 20-byte key text keeps its first 16.
        byte[] key = Arrays.copyOf(sKey.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        // Whitespace is trimmed first; bad Base64, key or padding throws out.
        byte[] plain = cipher.doFinal(Base64.decode(sSrc.trim(), Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
