/*
 * Collects the CA certificates shipped as app assets. It lists every asset under "ca", parses each
 * one with a single X.509 CertificateFactory and keeps only the results that are X509Certificate.
 * If one asset fails, the error is logged with the asset's name and the loop moves on. If listing
 * the assets or creating the factory fails, that is logged and the list built so far is returned,
 * so callers get a possibly empty list rather than an exception.
 */
package unnamed;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

/**
 * Loads all CA certificates from app assets.
 */
public class CertificateLoader {
    /**
     * Loads all CA certificates from app assets.
     *
     * @return a list of all CA certificates loaded from app asset path "ca/"
     */
    public static List<X509Certificate> loadCaCertificates() {
        List<X509Certificate> list = new LinkedList<>();

        try {
            String[] assets = SharedInstanceHolder.getInstance().getApplicationContext().getResources().getAssets().list("ca");
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            for (String asset : assets) {
                InputStream stream = ResourceUtils.openAsset("ca/" + asset);
                // An asset that cannot be opened is skipped without a log entry.
                if (stream == null) {
                    continue;
                }

                try {
                    Certificate cert = certFactory.generateCertificate(stream);
                    if (cert instanceof X509Certificate) {
                        list.add((X509Certificate) cert);
                    }
                } catch (Throwable t) {
                    Logger3.errorWithArg(CertificateLoader.class, "${1342}", asset, t);
                } finally {
                    // The stream is closed whether or not parsing succeeded; an exception from
                    // close reaches the outer catch and ends the loop, so the remaining assets are
                    // not read.
                    stream.close();
                }
            }
        } catch (Throwable t) {
            Logger3.error(CertificateLoader.class, "${1343}", t);
        }

        return list;
    }
}
