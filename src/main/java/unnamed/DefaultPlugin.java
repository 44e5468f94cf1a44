package unnamed;

/**
 * Start check of the server communication module (ModuleConfigurator2: the ECP request handlers,
 * request logs and update checks). Its requests go over HTTPS, whose certificates are checked with
 * the platform's default trust manager (SslTrust); the check passes when the platform gives one.
 */
public class DefaultPlugin implements ModuleFeature {

    @Override
    public boolean check() {
        return SslTrust.TrustVerifier.platformTrustManager() != null;
    }

    @Override
    public String getName() {
        return "DefaultPlugin";
    }
}
