/*
 * Mutable holder pairing a plain text with its AES key, exposed as public fields and through
 * getters and setters.
 */
package cipher;

public class TextPayload {

    public String text;
    public String aesKey;


    public String getAesKey() {
        return aesKey;
    }

    public String getText() {
        return text;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public void setText(String text) {
        this.text = text;
    }
}
