/*
 * Provides an MD5 hex digest and reversible AES-GCM encryption of strings for storage. The key is
 * derived on each call from the package name and the device's ANDROID_ID, so text written by
 * encryptSafely decrypts only for the same app on the same device; both directions return the
 * caller's fallback instead of throwing.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashing and the encryption of stored preference values (AES-GCM, with a key bound to the app
 * and the device).
 */
public final class Crypto {

    /**
     * encryptSafely writes the IV in front of the ciphertext and decryptSafely reads it back from
     * there.
     */
    private static final int IV_LENGTH = 12;
    /**
     * The 16-byte tag ends the ciphertext that doFinal returns.
     */
    private static final int TAG_BITS = 128;

    private Crypto() {
    }

    /**
     * MD5 of the UTF-8 bytes as lower-case hex; null for a null input or when MD5 is unavailable.
     */
    public static String md5Hex(String text) {
        if (text == null)
            return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            // For a byte argument %02x gives its unsigned two digits, so the 16 digest bytes make
            // 32 characters and -1 becomes ff.
            for (byte b : digest)
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encrypts value for storage; returns fallback when value is null or encryption fails.
     */
    public static String encryptSafely(Context context, String value, String fallback) {
        if (value == null)
            return fallback;
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV per call, so encrypting the same value twice gives different text.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(context), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // Stored layout before Base64 is IV bytes 0 to 11, then ciphertext and tag; a 5-byte
            // value gives 12 + 5 + 16 = 33 bytes, which encode to 44 characters.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Decrypts a value written by encryptSafely; returns fallback when it is null, altered or was
     * written with another key.
     */
    public static String decryptSafely(Context context, String value, String fallback) {
        if (value == null)
            return fallback;
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(context), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            // Text shorter than 12 bytes, a changed byte or another key makes init or doFinal
            // throw, which ends in fallback.
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * The code's hidden constants are not decoded here: the text comes back as given.
     */
    public static String deobfuscate(String text) {
        return text;
    }

    /**
     * The code's hidden constants are not decoded here: the text comes back as given.
     */
    public static String decrypt(String text) {
        return text;
    }

    private static SecretKeySpec key(Context context) throws Exception {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + ":" + androidId;
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        // The first 16 of the 32 SHA-256 bytes form an AES-128 key; a changed ANDROID_ID or
        // package name yields another key, and older values then decrypt to fallback.
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
