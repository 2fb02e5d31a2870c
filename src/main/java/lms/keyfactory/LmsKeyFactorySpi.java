/*
 * Turns encoded LMS key material into Bouncy Castle LMS key objects for the JCA KeyFactory API,
 * and turns such keys back into specs. Private keys come from PKCS#8 bytes and public keys from
 * X.509 SubjectPublicKeyInfo bytes. Each engine method parses the structure and hands it to
 * generatePrivate or generatePublic, which wrap it in BCLMSPrivateKey or BCLMSPublicKey. The
 * reverse direction re-encodes a key through getEncoded, and translation accepts only keys already
 * of those two classes. No state is kept between calls.
 */
package lms.keyfactory;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.jcajce.provider.util.AsymmetricKeyInfoConverter;
import org.bouncycastle.pqc.jcajce.provider.lms.BCLMSPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.lms.BCLMSPublicKey;

public class LmsKeyFactorySpi
        extends KeyFactorySpi
        implements AsymmetricKeyInfoConverter
{
    @Override
    public PrivateKey engineGeneratePrivate(KeySpec keySpec)
            throws InvalidKeySpecException
    {
        // Only PKCS#8 specs are handled; any other spec type falls through to the rejection below.
        if (keySpec instanceof PKCS8EncodedKeySpec)
        {
            byte[] encoded = ((PKCS8EncodedKeySpec)keySpec).getEncoded();

            try
            {
                // The bytes are first parsed as a generic ASN.1 object and then read as
                // PrivateKeyInfo, so malformed DER fails here before any key is built.
                PrivateKeyInfo keyInfo = PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(encoded));

                return generatePrivate(keyInfo);
            }
            catch (Exception e)
            {
                // Any failure, in parsing or in key construction, is rethrown as
                // InvalidKeySpecException with the original exception kept as the cause.
                throw new InvalidKeySpecException(e.toString(), e);
            }

        }

        throw new InvalidKeySpecException("unsupported key specification: "
                + keySpec.getClass() + ".");
    }

    @Override
    public PublicKey engineGeneratePublic(KeySpec keySpec)
            throws InvalidKeySpecException
    {
        if (keySpec instanceof X509EncodedKeySpec)
        {
            byte[] encoded = ((X509EncodedKeySpec)keySpec).getEncoded();

            try
            {
                // Unlike the private path, the raw bytes go straight to
                // SubjectPublicKeyInfo.getInstance without a separate ASN.1 parse step.
                SubjectPublicKeyInfo keyInfo = SubjectPublicKeyInfo.getInstance(encoded);

                return generatePublic(keyInfo);
            }
            catch (Exception e)
            {
                throw new InvalidKeySpecException(e.toString(), e);
            }

        }

        throw new InvalidKeySpecException("unknown key specification: "
                + keySpec + ".");
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec)
            throws InvalidKeySpecException
    {
        if (key instanceof BCLMSPrivateKey)
        {
            // Matches when the requested class is PKCS8EncodedKeySpec or a subclass of it;
            // otherwise control drops to the final throw.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                // The spec wraps whatever key.getEncoded returns, so its content is the key's own
                // encoding.
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        }
        else if (key instanceof BCLMSPublicKey)
        {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        }
        else
        {
            throw new InvalidKeySpecException("unsupported key type: "
                    + key.getClass() + ".");
        }

        // Reached when the key type is supported but the requested spec class does not fit it,
        // e.g. a public key asked for as PKCS8EncodedKeySpec.
        throw new InvalidKeySpecException("unknown key specification: "
                + keySpec + ".");
    }

    @Override
    public final Key engineTranslateKey(Key key)
            throws InvalidKeyException
    {
        if (!(key instanceof BCLMSPrivateKey) && !(key instanceof BCLMSPublicKey))
        {
            throw new InvalidKeyException("unsupported key type");
        }

        // No conversion happens: an accepted key is returned as the same instance.
        return key;
    }

    @Override
    public PrivateKey generatePrivate(PrivateKeyInfo keyInfo)
            throws IOException
    {
        // Also the converter hook that engineGeneratePrivate calls; any IOException from the key
        // constructor propagates to the caller.
        return new BCLMSPrivateKey(keyInfo);
    }

    @Override
    public PublicKey generatePublic(SubjectPublicKeyInfo keyInfo)
            throws IOException
    {
        return new BCLMSPublicKey(keyInfo);
    }
}
