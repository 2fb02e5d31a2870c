package cipher;

/**
 * One id encrypted by CryptoManager; the fields stay null when encryption fails.
 */
public class EncryptedText {
    private String encryptData;
    private String iv;
    private String secKey;

    public void encryptText(String text) throws Exception {
        String[] result = CryptoManager.getInstance().encryptData(text);
        encryptData = result[0];
        iv = result[1];
        secKey = CryptoManager.KEY_ALIAS;
    }

    public String getEncryptData() {
        return encryptData;
    }

    public String getIv() {
        return iv;
    }

    public String getSecKey() {
        return secKey;
    }
}
