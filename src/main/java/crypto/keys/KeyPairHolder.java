/*
 * Plain mutable holder for a private and a public key string, with public fields plus getters and
 * setters and no checks on the values.
 */
package crypto.keys;

public class KeyPairHolder {
    public String privateKey;
    public String publicKey;

    public String getPrivateKey() {
        return this.privateKey;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public void setPrivateKey(String string) {
        this.privateKey = string;
    }

    public void setPublicKey(String string) {
        this.publicKey = string;
    }
}
