/*
 * Verifies a purchase payload against its base64 signature using a base64 RSA public key. Every
 * failure turns into false rather than an exception.
 */
package app.billing;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's data against its signature with the store's RSA public key.
 */
final class SignatureVerifier {

    private SignatureVerifier() {
    }

    /**
     * False for any key, data or signature that is missing or does not verify.
     */
    static boolean verify(String base64PublicKey, String signedData, String signature) {
        // Any missing input fails fast, before any key parsing.
        if (base64PublicKey == null || signedData == null || signature == null)
            return false;
        try {
            // The key text is base64 of an X.509-encoded public key.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            // The signature must be SHA-1 with RSA; a signature made with another digest will not
            // verify.
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The data is verified as its UTF-8 bytes, so the signer must have used the same
            // encoding.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // Bad base64, a malformed key or an unavailable algorithm all land here as a failed
            // check.
            return false;
        }
    }
}
