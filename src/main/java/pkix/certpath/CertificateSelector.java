/*
 * Bridges a generic certificate selector to the JCA CertStore lookup, which accepts only
 * X509CertSelector. getCertificates wraps the selector in DelegatingCertSelector and passes it to
 * CertStore.getCertificates, whose match calls back into the wrapped selector for each candidate
 * certificate.
 */
package pkix.certpath;

import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.X509CertSelector;
import java.util.Collection;

import org.bouncycastle.util.Selector;

/**
 *
 * 证书的选择器类，用于证书
 */
public final class CertificateSelector<T extends java.security.cert.Certificate>
        implements Selector<T> {
    @Override
    public Object clone() {
        throw null;
    }

    public java.security.cert.Certificate getCertificate() {
        throw null;
    }

    @Override
    public boolean match(java.security.cert.Certificate cert) {
        throw null;
    }

    /**
     * Adapts a {@link CertificateSelector} to the {@link X509CertSelector} API.
     */
    public static final class DelegatingCertSelector extends X509CertSelector {
        public final CertificateSelector delegate;

        public DelegatingCertSelector(CertificateSelector delegate) {
            this.delegate = delegate;
            throw null;
        }

        @Override
        public boolean match(java.security.cert.Certificate cert) {
            // With no delegate, every non-null certificate matches; otherwise the decision is left
            // entirely to the delegate, and no X509CertSelector criteria are checked because
            // super.match is never called.
            return (delegate == null) ? (cert != null) : delegate.match(cert);
        }
    }

    public static Collection<? extends java.security.cert.Certificate> getCertificates(CertificateSelector selector, CertStore certStore)
            throws CertStoreException {
        // The store offers its certificates to the wrapper, and the returned collection holds
        // those that the wrapper matched.
        return certStore.getCertificates(new DelegatingCertSelector(selector));
    }
}
