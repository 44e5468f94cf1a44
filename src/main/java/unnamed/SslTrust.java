package unnamed;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Certificate and host name checks of the app's HTTPS connections (HttpDownloader): the platform's
 * trusted certificate authorities and its host name rules.
 */
public final class SslTrust {

    private SslTrust() {
    }

    public static TrustVerifier newTrustVerifier() {
        return new TrustVerifier();
    }

    /** Trust manager and host name verifier in one; both defer to the platform's defaults. */
    public static class TrustVerifier implements X509TrustManager, HostnameVerifier {
        public final X509TrustManager platform = platformTrustManager();

        public static X509TrustManager platformTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (Exception e) {
                Logger3.error(SslTrust.class, e);
            }
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (platform == null) {
                throw new CertificateException("No trust manager");
            }
            platform.checkClientTrusted(chain, authType);
        }

        /** A server is trusted only when the platform trusts its chain; nothing else passes. */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (platform == null) {
                throw new CertificateException("No trust manager");
            }
            platform.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platform != null ? platform.getAcceptedIssuers() : new X509Certificate[0];
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
