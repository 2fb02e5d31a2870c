/*
 * Builds a prime-field elliptic curve from six hex constants. It also builds a key pair generator
 * bound to that curve, its base point and its order, seeded with SecureRandom. Sm2Cipher keeps one
 * instance, and Sm2CipherState draws a fresh ephemeral key pair from keyPairGenerator for each
 * message.
 */
package crypto;

import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.ECCurve;
import crypto.ecgen.EcKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;

import java.math.BigInteger;
import java.security.SecureRandom;

public class Sm2Curve {
    /**
     * The position of each constant matters. Indexes 0 to 5 are read, in order, as field modulus,
     * coefficient a, coefficient b, group order, base point x and base point y.
     */
    public static final String[] hexParams = {
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF",
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC",
            "28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93",
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123",
            "32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7",
            "BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0"
    };

    public final ECCurve curve;

    public final EcKeyPairGenerator keyPairGenerator;

    public Sm2Curve() {
        BigInteger q = new BigInteger(hexParams[0], 16);
        BigInteger a = new BigInteger(hexParams[1], 16);
        BigInteger b = new BigInteger(hexParams[2], 16);
        BigInteger n = new BigInteger(hexParams[3], 16);
        BigInteger Gx = new BigInteger(hexParams[4], 16);
        BigInteger Gy = new BigInteger(hexParams[5], 16);

        // Order and cofactor are passed to the curve as null. The order reaches key generation
        // only through the domain parameters below.
        curve = new ECCurve.Fp(q, a, b, null, null);
        ECPoint g = curve.createPoint(Gx, Gy);

        keyPairGenerator = new EcKeyPairGenerator();
        keyPairGenerator.init(
                new ECKeyGenerationParameters(
                        new ECDomainParameters(curve, g, n), new SecureRandom())
        );
    }
}
