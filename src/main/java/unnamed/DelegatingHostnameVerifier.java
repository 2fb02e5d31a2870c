package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class DelegatingHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Passes every check straight to OkHttp's hostname verifier and adds no rules of its own.
        return okhttp3.internal.tls.OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
