/*
 * Holds the per-message encryption state, and calls must come in order: initEnc first, then
 * encrypt over the data, then doFinal for the 32-byte tag. initEnc makes an ephemeral key pair and
 * multiplies the recipient point by its private scalar to get c1. reset seeds two SM3 digests from
 * c1's coordinates. hashC3 is never finished; a copy of it plus a counter produces each 32-byte
 * keystream block. hashKdf absorbs x, then the plaintext, then y, to give the tag.
 */
package crypto;

import codec.ByteUtils;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.math.ec.ECPoint;
import crypto.ecgen.EcKeyPairGenerator;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.math.BigInteger;

public class Sm2CipherState {

    public ECPoint c1;
    public int counter = 1;
    public SM3Digest hashC3;
    public SM3Digest hashKdf;
    public final byte[] keystream = new byte[32];
    public byte keystreamPos = 0;

    /**
     * Each block hashes a copy of hashC3 followed by counter as four big-endian bytes, so hashC3
     * can be reused. Counter 1 gives keystream bytes 0–31 and counter 2 gives bytes 32–63.
     */
    public final void refillKeystream() {
        SM3Digest hCopy = new SM3Digest(hashC3);
        hCopy.update((byte) ((counter >> 24) & 0xFF));
        hCopy.update((byte) ((counter >> 16) & 0xFF));
        hCopy.update((byte) ((counter >> 8) & 0xFF));
        hCopy.update((byte) (counter & 0xFF));
        hCopy.doFinal(keystream, 0);
        keystreamPos = 0;
        counter++;
    }

    public final void reset() {
        hashC3 = new SM3Digest();
        hashKdf = new SM3Digest();

        byte[] kem_x1 = ByteUtils.bigInt232Bytes(c1.normalize().getAffineXCoord().toBigInteger());
        hashC3.update(kem_x1, 0, kem_x1.length);
        hashKdf.update(kem_x1, 0, kem_x1.length);
        byte[] kem_y1 = ByteUtils.bigInt232Bytes(c1.normalize().getAffineYCoord().toBigInteger());
        hashC3.update(kem_y1, 0, kem_y1.length);

        this.counter = 1;

        refillKeystream();
    }

    public void doFinal(byte[] out) {
        byte[] kem_y2 = ByteUtils.bigInt232Bytes(c1.normalize().getAffineYCoord().toBigInteger());
        hashKdf.update(kem_y2, 0, kem_y2.length);
        hashKdf.doFinal(out, 0);
        // reset rebuilds both digests from the same c1 and sets counter back to 1. The state
        // therefore returns to how initEnc left it.
        this.reset();
    }

    public void encrypt(byte[] input) {
        // The plaintext must be hashed before the loop overwrites it with ciphertext.
        hashKdf.update(input, 0, input.length);

        for (int i = 0; i < input.length; i++) {
            // The keystream is refilled only when another byte is needed. A 32-byte input uses
            // just the block made by reset. A 40-byte input refills once, at i = 32 with counter
            // 2, leaving counter at 3.
            if (keystreamPos == keystream.length) {
                refillKeystream();
            }
            input[i] ^= keystream[keystreamPos++];
        }
    }

    public ECPoint initEnc(Sm2Curve sm2Curve, ECPoint pub_r_a) {
        EcKeyPairGenerator keyPairGenerator = sm2Curve.keyPairGenerator;
        AsymmetricCipherKeyPair keyPair = keyPairGenerator.generateKeyPair();
        ECPrivateKeyParameters priv = (ECPrivateKeyParameters) keyPair.getPrivate();
        ECPublicKeyParameters pub = (ECPublicKeyParameters) keyPair.getPublic();
        BigInteger P1_prv = priv.getD();
        ECPoint pub_eph = pub.getQ();

        // The c1 field keeps the shared point used for hashing. The method returns the ephemeral
        // public point, which the caller sends.
        c1 = pub_r_a.multiply(P1_prv);
        reset();

        return pub_eph;
    }
}
