/*
 * Public-key parameters holding raw key bytes, with an optional tree digest name.
 */
package crypto2;

import org.bouncycastle.util.Arrays;

public class PublicKeyParameters extends DigestParameters{
    public final byte[] keyData;

    public PublicKeyParameters(byte[] keyData) {
        super(false, null);
        this.keyData = Arrays.clone(keyData);
    }

    public PublicKeyParameters(byte[] keyData, String treeDigest) {
        super(false, treeDigest);
        // Copying here and in getKeyData keeps a caller's array and the stored key independent of
        // each other.
        this.keyData = Arrays.clone(keyData);
    }

    public byte[] getKeyData() {
        return Arrays.clone(keyData);

    }
}
