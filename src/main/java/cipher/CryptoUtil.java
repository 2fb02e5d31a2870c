package cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Envelope encryption of request fields: the text is encrypted with a 16-character AES session
 * key, and the session key with the server's RSA public key (Base64 X.509). Both results are
 * Base64 without line breaks.
 */
public final class CryptoUtil {
    private static final char[] KEY_CHARS = "0123456789abcdef".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    /** A new random session key of 16 characters (AES-128). */
    public static String generateAesKey() {
        char[] key = new char[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = KEY_CHARS[RANDOM.nextInt(KEY_CHARS.length)];
        }
        return new String(key);
    }

    /** Encrypts with a new session key. */
    public static CipherPayload encrypt(String text, String publicKey) {
        return encrypt(text, generateAesKey(), publicKey);
    }

    /** Encrypts with the given session key; fails with IllegalStateException when a key is invalid. */
    public static CipherPayload encrypt(String text, String aesKey, String publicKey) {
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] cipherText = aes.doFinal((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));

            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, key);
            byte[] cipherKey = rsa.doFinal(aesKey.getBytes(StandardCharsets.UTF_8));

            CipherPayload payload = new CipherPayload();
            payload.setCipherText(Base64.encodeToString(cipherText, Base64.NO_WRAP));
            payload.setCipherAesKey(Base64.encodeToString(cipherKey, Base64.NO_WRAP));
            return payload;
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }
}
