/*
 * Generates elliptic-curve key pairs. init must run first to store the random source and domain
 * parameters. generateKeyPair then draws random private scalars until one lies in 1..n-1 and has
 * enough NAF weight, and multiplies the base point by it to get the public point.
 */
package crypto.ecgen;

import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.math.ec.WNafUtil;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.util.BigIntegers;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

public class EcKeyPairGenerator implements AsymmetricCipherKeyPairGenerator, ECConstants {
    public ECDomainParameters domainParameters;

    public SecureRandom random;

    @Override
    public AsymmetricCipherKeyPair generateKeyPair() {
        BigInteger n = domainParameters.getN();
        int nBitLength = n.bitLength();
        // The minimum NAF weight is a quarter of the order's bit length, so a 256-bit n needs
        // weight 64.
        int minWeight = nBitLength >>> 2;

        for (;;) {
            BigInteger d = BigIntegers.createRandomBigInteger(nBitLength, random);

            // createRandomBigInteger can return zero or values up to 2^bitLength - 1, so anything
            // outside 1..n-1 is redrawn.
            if (d.compareTo(ONE) < 0 || (d.compareTo(n) >= 0)) {
                continue;
            }

            // Require a minimum weight of the NAF representation of the private value.
            if (WNafUtil.getNafWeight(d) < minWeight) {
                continue;
            }

            // The public point is d times G, and both keys share the same domain parameters.
            ECPoint q = new FixedPointCombMultiplier().multiply(domainParameters.getG(), d);

            return new AsymmetricCipherKeyPair(new ECPublicKeyParameters(q, domainParameters),
                    new ECPrivateKeyParameters(d, domainParameters));
        }
    }

    @Override
    public void init(KeyGenerationParameters param) {
        // This cast throws ClassCastException for any other parameter type.
        ECKeyGenerationParameters ecP = (ECKeyGenerationParameters)param;

        this.random = ecP.getRandom();
        this.domainParameters = ecP.getDomainParameters();
    }
}
