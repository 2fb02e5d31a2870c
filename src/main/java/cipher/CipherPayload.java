/*
 * Mutable holder pairing an encrypted text with an encrypted AES key, reachable both as public
 * fields and through plain getters and setters.
 */
package cipher;

public class CipherPayload {
    public String cipherText;
    public String cipherAesKey;

    public String getCipherAesKey() {
        return cipherAesKey;
    }

    public String getCipherText() {
        return cipherText;
    }

    public void setCipherAesKey(String cipherAesKey) {
        this.cipherAesKey = cipherAesKey;
    }

    public void setCipherText(String cipherText) {
        this.cipherText = cipherText;
    }
}
