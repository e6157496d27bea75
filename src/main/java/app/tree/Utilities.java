/*
 * Supplies checks that throw whatever the JVM assertion setting, and a SHA-1 hash of a string as
 * Base64 text.
 */
package app.tree;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Checks and hashing for the data tree. */
public class Utilities {

    /** Fails with message when condition is false, also where Java assertions are off. */
    public static void hardAssert(boolean condition, String message) {
        if (!condition) {
            // AssertionError is an Error, so handlers that catch only Exception do not stop it.
            throw new AssertionError(message);
        }
    }

    public static void assertTrue(boolean condition) {
        hardAssert(condition, "condition failed");
    }

    /** The Base64 text of the SHA-1 of the string's UTF-8 bytes. */
    public static String stringHash(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            // The 20-byte digest encodes to 28 characters, the last one padding; NO_WRAP keeps out
            // a line break.
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("SHA-1 is missing", e);
        }
    }
}
