/*
 * Bouncy Castle asymmetric key parameter that also carries a tree digest name; the two constants
 * are digest names callers can pass in.
 */
package crypto2;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class DigestParameters
    extends AsymmetricKeyParameter
{
    public static final String SHA512_256 = "SHA-512/256";
    public static final String SHA3_256 = "SHA3-256";

    /**
     * May be null, because the one-argument subclass constructors pass null.
     */
    public final String treeDigest;

    public DigestParameters(boolean isPrivate, String treeDigest)
    {
        super(isPrivate);

        this.treeDigest = treeDigest;
    }

    public String getTreeDigest()
    {
        return treeDigest;
    }
}
