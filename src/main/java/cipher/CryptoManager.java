package cipher;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts stored ids with AES/GCM under a key kept in the Android key store; secKey names that
 * key, and data and iv are Base64 without line breaks. Where no key store is available every call
 * throws, and callers keep the plain value marked insecure.
 */
public final class CryptoManager {
    static final String KEY_ALIAS = "id_store_key";
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final CryptoManager INSTANCE = new CryptoManager();

    private CryptoManager() {
    }

    public static CryptoManager getInstance() {
        return INSTANCE;
    }

    /** @return {encrypted data, iv} of text under the key named KEY_ALIAS, created on first use */
    synchronized String[] encryptData(String text) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        SecretKey key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            key = generator.generateKey();
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return new String[]{Base64.encodeToString(data, Base64.NO_WRAP), Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP)};
    }

    public String decryptData(String data, String iv, String secKey) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        SecretKey key = (SecretKey) keyStore.getKey(secKey, null);
        if (key == null) {
            throw new IllegalStateException("no key " + secKey);
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP)));
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
