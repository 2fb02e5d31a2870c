/*
 * Encrypts a byte array under a public key given as an encoded curve point. Sm2CipherState does
 * the key agreement, keystream and digest work, and this method assembles the result. The curve is
 * built once, as a static field shared by every call.
 */
package crypto;

import codec.ByteUtils;
import org.bouncycastle.math.ec.ECPoint;

import java.nio.ByteBuffer;

public class Sm2Cipher {

    public final static Sm2Curve curve = new Sm2Curve();

    public static byte[] encrypt(byte[] publicKey, byte[] input) {
        if (ByteUtils.byteArrayIsEmpty(publicKey)) {
            return null;
        }
        if (ByteUtils.byteArrayIsEmpty(input)) {
            return null;
        }
        // The input is copied because encryption XORs the buffer in place, so the caller's array
        // stays unchanged.
        byte[] enc = new byte[input.length];
        System.arraycopy(input, 0, enc, 0, input.length);


        Sm2CipherState cipherState = new Sm2CipherState();
        ECPoint enc_pubkey = cipherState.initEnc(curve, curve.curve.decodePoint(publicKey));
        cipherState.encrypt(enc);


        byte[] c3 = new byte[32];
        cipherState.doFinal(c3);

        // The ephemeral point is encoded uncompressed, which is 65 bytes with this 32-byte field.
        // A 10-byte input therefore gives 65 + 32 + 10 = 107 bytes.
        byte[] c1 = enc_pubkey.getEncoded(false);

        // Output layout: C1 || C3 || C2
        ByteBuffer cipher_bb = ByteBuffer.allocate(c1.length + c3.length + enc.length);
        cipher_bb.put(c1);
        cipher_bb.put(c3);
        cipher_bb.put(enc);

        return cipher_bb.array();
    }
}
