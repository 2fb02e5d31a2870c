package cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** What the server does with an envelope: unwrap the session key, then the text. */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {
    @Test
    public void envelopeOpensWithThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);

        CipherPayload payload = CryptoUtil.encrypt("{\"mac\":\"00:11\"}", publicKey);
        assertNotEquals("{\"mac\":\"00:11\"}", payload.getCipherText());

        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        byte[] sessionKey = rsa.doFinal(Base64.decode(payload.getCipherAesKey(), Base64.NO_WRAP));
        assertEquals(16, sessionKey.length);

        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey, "AES"));
        String text = new String(aes.doFinal(Base64.decode(payload.getCipherText(), Base64.NO_WRAP)), StandardCharsets.UTF_8);
        assertEquals("{\"mac\":\"00:11\"}", text);
    }

    @Test(expected = IllegalStateException.class)
    public void badPublicKeyFails() {
        CryptoUtil.encrypt("x", CryptoUtil.generateAesKey(), "not a key");
    }
}
