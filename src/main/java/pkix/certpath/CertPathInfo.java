/*
 * Bundles the inputs of one step of certification path validation: the PKIX parameters, the
 * validity date, the path, the position within it, the signing certificate and the current working
 * public key. All fields are set once in the constructor and read through getters or directly.
 */
package pkix.certpath;

import org.bouncycastle.jcajce.PKIXExtendedParameters;
import java.security.PublicKey;
import java.security.cert.CertPath;
import java.security.cert.X509Certificate;
import java.util.Date;

public class CertPathInfo {

    public final CertPath certPath;
    public final int index;
    public final Date validDate;
    public final PKIXExtendedParameters params;
    public final X509Certificate signingCert;
    public final PublicKey workingPublicKey;

    /**
     * References are stored as passed, without copying or null checks.
     */
    public CertPathInfo(PKIXExtendedParameters params, Date validDate, CertPath certPath, int index,
                 X509Certificate signingCert, PublicKey workingPublicKey) {
        this.params = params;
        this.validDate = validDate;
        this.certPath = certPath;
        this.index = index;
        this.signingCert = signingCert;
        this.workingPublicKey = workingPublicKey;
    }

    public CertPath getCertPath() {
        return certPath;
    }

    public int getIndex() {
        return index;
    }

    public PKIXExtendedParameters getParamsPKIX() {
        return params;
    }

    public X509Certificate getSigningCert() {
        return signingCert;
    }

    /**
     * Returns a new Date with the same time, so changing the result does not change the stored
     * instance.
     */
    public Date getValidDate() {
        return new Date(validDate.getTime());
    }

    public PublicKey getWorkingPublicKey() {
        return workingPublicKey;
    }


}
