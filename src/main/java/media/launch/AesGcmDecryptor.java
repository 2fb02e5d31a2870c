/*
 * Decrypts Base64 text laid out as a 12-byte nonce followed by AES-GCM ciphertext with a 128-bit
 * tag. The 256-bit key is derived with PBKDF2-HMAC-SHA256 from the class's fixed password and
 * salt. decryptAes throws on any failure; decrypt wraps it and returns an empty string instead,
 * which is the value ActionLauncher checks for.
 */
package media.launch;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.nio.charset.Charset;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmDecryptor {

    private static final String _Password = "PLACEHOLDER_PASSWORD";
    private static final String _Salt = "mobileapps";

    private static final int _Size128 = 128;
    private static final int _Size256 = 256;

    private static final int _NonceSize = 12;

    private static final String PBKDF2WithHmacSHA256 = "PBKDF2WithHmacSHA256";
    private static final String AES = "AES";
    private static final String AES_ALOGIRHM = "AES/GCM/NoPadding";

    private static final String UTF8 = "UTF-8";
    /**
     * The iteration count, salt and password must match the encrypting side, or the derived key
     * differs and GCM authentication fails in doFinal.
     */
    private static final int PBKDF2_ITERATIONS = 10000;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String decryptAes(String cryptoString) throws Exception {
        PBEKeySpec pbeKeySpec;
        SecretKeySpec secretKeySpec;
        // The key is derived again on every call, running all 10000 PBKDF2 rounds each time.
        pbeKeySpec = new PBEKeySpec(_Password.toCharArray(), _Salt.getBytes(), PBKDF2_ITERATIONS, _Size256);
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(PBKDF2WithHmacSHA256);
        secretKeySpec = new SecretKeySpec(secretKeyFactory.generateSecret(pbeKeySpec).getEncoded(), AES);

        byte[] encrypt;

        // java.util.Base64 only exists from API 26, so older devices decode with
        // android.util.Base64 instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            encrypt = Base64.getDecoder().decode(cryptoString);
        } else {
            encrypt = android.util.Base64.decode(cryptoString, android.util.Base64.DEFAULT);
        }

        //取前12个字节
        byte[] nonce = new byte[_NonceSize];
        // Fewer than 12 decoded bytes make this copy throw. For example, 40 decoded bytes give a
        // 12-byte nonce and 28 bytes for the cipher, the last 16 of which are the tag.
        System.arraycopy(encrypt, 0, nonce, 0, _NonceSize);

        //取12字节以后的数据
        byte[] secretText = new byte[encrypt.length - _NonceSize];
        System.arraycopy(encrypt, _NonceSize, secretText, 0, secretText.length);

        Cipher cipher = Cipher.getInstance(AES_ALOGIRHM);
        GCMParameterSpec parameterSpec = new GCMParameterSpec(_Size128, nonce);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, parameterSpec);
        // doFinal checks the tag before returning any plaintext and throws if the key, nonce or
        // data do not match.
        byte[] plainText = cipher.doFinal(secretText);

        return new String(plainText, Charset.forName(UTF8));
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String decrypt(String cryptoString) {
        try {
            return decryptAes(cryptoString);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

}
