/*
 * Holds one stored identifier record: the app signature and package name that identify it, plus
 * the encrypted value together with the IV and sec key passed to decryption. All fields are fixed
 * at construction except the package name.
 */
package idstore;

public class AidCredentials {

    public final String signature;   //应用签名
    /**
     * Not final so setPkgName can replace the package name after construction.
     */
    public String pkgName; //应用包名
    public final String encryptedData;

    public final String encryptionIv;
    public final String secKey;

    /**
     * Sets signature and package name to empty strings; the package name can be filled in later
     * through setPkgName.
     */
    public AidCredentials(String encryptedData, String encryptionIv, String secKey) {
        this("", "", encryptedData, encryptionIv, secKey);
    }


    public AidCredentials(String pkgName, String encryptedData, String encryptionIv, String secKey) {
        this("", pkgName, encryptedData, encryptionIv, secKey);
    }

    public AidCredentials(String signature, String pkgName, String encryptedData, String encryptionIv, String secKey) {
        this.signature = signature;
        this.pkgName = pkgName;
        this.encryptedData = encryptedData;
        this.encryptionIv = encryptionIv;

        this.secKey = secKey;
    }

    public String getEncryptData() {
        return encryptedData;
    }

    public String getEncryptIV() {
        return encryptionIv;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getSecKey() {
        return secKey;
    }

    public String getSignature() {
        return signature;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
