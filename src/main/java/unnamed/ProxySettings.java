package unnamed;

/**
 * The proxy that ProxyUtils.applySystemProxy took from the system properties: the https host and
 * port with the optional user and password (null when unset), or none after clear().
 */
public final class ProxySettings {
    private static String host;
    private static int port = -1;
    private static String user;
    private static String password;

    private ProxySettings() {
    }

    public static synchronized void apply(String proxyHost, int proxyPort, String proxyUser, String proxyPassword) {
        host = proxyHost;
        port = proxyPort;
        user = proxyUser;
        password = proxyPassword;
    }

    public static synchronized void clear() {
        host = null;
        port = -1;
        user = null;
        password = null;
    }
}
