package crypto;

import android.text.TextUtils;
import android.util.Log;

import codec.ByteUtils;

import com.bytedance.mpaas.IEncryptor;

public class Sm2Encryptor implements IEncryptor {
    public final byte[] publicKey;

    /**
     * The hex key is decoded once here; an empty string leaves publicKey null.
     */
    public Sm2Encryptor(String publicKey) {
        if (TextUtils.isEmpty(publicKey)) {
            Log.e("Sm2Helper", "Sm2Helper param publicKey isEmpty");
            this.publicKey = null;
        } else {
            this.publicKey = ByteUtils.hex2Byte(publicKey);
        }
    }

    @Override
    public byte[] encrypt(byte[] input, int keyVersion) {

        // Without a key the input is passed through unchanged.
        if (publicKey == null) {
            return input;
        }

        byte[] result = null;
        try {
            result = Sm2Cipher.encrypt(publicKey, input);
        } catch (Throwable t) {
            Log.e("Sm2Helper", "Sm2Helper encrypt encrypt failed");
        }
        // Any failure, including a Throwable from point decoding, returns null rather than
        // the input, so a failed encryption is never mistaken for ciphertext.
        return result;
    }

    public String encryptorType() {
        return "gm_sm2";
    }
}
