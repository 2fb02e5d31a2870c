/*
 * Holds a qTESLA private key, accepting only the two known security categories and, for each, a
 * secret of one exact length. The secret is cloned when stored and again by getSecret, so changes
 * to the caller's array after construction, or to a returned copy, do not reach the stored bytes.
 */
package crypto.qtesla;

import org.bouncycastle.util.Arrays;

import unnamed.MessageFormatter;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public final class QTeslaPrivateKey
        extends AsymmetricKeyParameter {
    public final int securityCategory;
    public final byte[] secret;

    public QTeslaPrivateKey(int securityCategory, byte[] secret) {
        // Passing true marks this key parameter as private.
        super(true);

        // A null secret fails here with NullPointerException, before the category is checked.
        int secretLength = secret.length;
        int expectedSecretLength;
        switch (securityCategory) {
            case QTeslaSecurityCategory.PROVABLY_SECURE_I:
                expectedSecretLength = 5224;
                break;
            case QTeslaSecurityCategory.PROVABLY_SECURE_III:
                expectedSecretLength = 12392;
                break;
            default:
                // An unknown category is rejected before the length check, so its secret length is
                // never examined.
                throw new IllegalArgumentException(MessageFormatter.format(securityCategory,
                                                                           "unknown security category: "));
        }

        if (secretLength != expectedSecretLength) {
            throw new IllegalArgumentException("invalid key size for security category");
        }

        this.securityCategory = securityCategory;
        this.secret = Arrays.clone(secret);
    }

    public byte[] getSecret() {
        return Arrays.clone(secret);
    }

    public int getSecurityCategory() {
        return securityCategory;
    }
}
