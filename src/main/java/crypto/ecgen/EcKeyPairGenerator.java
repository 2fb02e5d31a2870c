package crypto.ecgen;

import ecmath.EcPoint;
import ecmath.EcPointMultiplier;
import ecmath.WnafUtil;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.util.BigIntegers;

import keyparams.EcDomainParameters;
import keyparams.EcKeyGenParameters;
import keyparams.EcPrivateKeyParameters;
import keyparams.EcPublicKeyParameters;

public class EcKeyPairGenerator implements AsymmetricCipherKeyPairGenerator, ECConstants {
    public EcDomainParameters domainParameters;

    public SecureRandom random;

    /**
     * init must run first, since both fields read here are only set there.
     */
    @Override
    public AsymmetricCipherKeyPair generateKeyPair() {
        BigInteger n = domainParameters.getN();
        int nBitLength = n.bitLength();
        // A quarter of n's bit length; a 256-bit n gives a minimum weight of 64.
        int minWeight = nBitLength >>> 2;

        for (;;) {
            // Candidates outside 1..n-1 or below the weight floor are discarded, so this loop
            // repeats until both checks pass.
            BigInteger d = BigIntegers.createRandomBigInteger(nBitLength, random);

            if (d.compareTo(ONE) < 0 || (d.compareTo(n) >= 0)) {
                continue;
            }

            // Require a minimum weight of the NAF representation of the private value.
            if (WnafUtil.getNafWeight(d) < minWeight) {
                continue;
            }

            EcPoint q = new EcPointMultiplier().multiply(domainParameters.getG(), d);

            return new AsymmetricCipherKeyPair(new EcPublicKeyParameters(q, domainParameters),
                    new EcPrivateKeyParameters(d, domainParameters));
        }
    }

    @Override
    public void init(KeyGenerationParameters param) {
        // Any other parameter type throws ClassCastException.
        EcKeyGenParameters ecP = (EcKeyGenParameters)param;

        this.random = ecP.getRandom();
        this.domainParameters = ecP.getDomainParameters();
    }
}
