package com.selsarix.bee.analytics.encrypt.param;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 混合加密：随机 AES 密钥加密内容，RSA 公钥加密该 AES 密钥，均以 Base64 给出
 */
public final class CryptoMixedUtil {
    private CryptoMixedUtil() {
    }

    public static final class Result {
        public final String cipherText;
        public final String cipherAesKey;

        public Result(String cipherText, String cipherAesKey) {
            this.cipherText = cipherText;
            this.cipherAesKey = cipherAesKey;
        }

        public String getCipherText() {
            return cipherText;
        }

        public String getCipherAesKey() {
            return cipherAesKey;
        }
    }

    /**
     * @param publicKey Base64 的 X.509 RSA 公钥
     */
    public static Result encrypt(String plain, String publicKey) throws Exception {
        byte[] aesKey = new byte[16];
        new SecureRandom().nextBytes(aesKey);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        String cipherText = Base64.getEncoder().encodeToString(aes.doFinal(plain.getBytes(StandardCharsets.UTF_8)));

        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, key);
        String cipherAesKey = Base64.getEncoder().encodeToString(rsa.doFinal(aesKey));
        return new Result(cipherText, cipherAesKey);
    }
}
