/*
 * Private-key parameters holding raw key bytes, with an optional tree digest name.
 */
package crypto2;

import org.bouncycastle.util.Arrays;

public class PrivateKeyParameters extends DigestParameters{
    public final byte[] keyData;

    public PrivateKeyParameters(byte[] keyData) {
        super(true, null);
        // Copying here and in getKeyData keeps a caller's array and the stored key independent of
        // each other.
        this.keyData = Arrays.clone(keyData);
    }

    public PrivateKeyParameters(byte[] keyData, String treeDigest) {
        super(true, treeDigest);

        this.keyData = Arrays.clone(keyData);
    }

    public byte[] getKeyData() {
        return Arrays.clone(keyData);

    }
}
