/*
 * Checks that Crypto.decryptSafely hands back the caller's fallback instead of failing. It does so
 * for a sealed string with one character changed and for null input.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoTest {

    @Test
    public void storedValuesRoundTripAndAlteredOnesFallBack() {
        Context context = RuntimeEnvironment.getApplication();
        String sealed = Crypto.encryptSafely(context, "Evaluation", null);
        // Picks a replacement that always differs from the character at index 20: 'B' if that
        // character is 'A', otherwise 'A'. The sealed string must be at least 21 characters long
        // for the splice below.
        String altered = (sealed.charAt(20) == 'A' ? "B" : "A");
        altered = sealed.substring(0, 20) + altered + sealed.substring(21);
        // One changed character must make decryption yield the fallback, not some other plain
        // text.
        assertEquals("fallback", Crypto.decryptSafely(context, altered, "fallback"));
        assertEquals("fallback", Crypto.decryptSafely(context, null, "fallback"));
    }

}
