/*
 * Reads proxy settings from the standard Java system properties and the platform proxy selector.
 * Blank property values count as unset and come back as null, or -1 for the port. applySystemProxy
 * passes the HTTPS proxy host and port and the HTTP proxy credentials to ProxySettings, or clears
 * it when no HTTPS host is set.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

public class ProxyUtils {

    public static String getProxyPassword() {
        String proxyPassword = System.getProperty("http.proxyPassword");
        return StringUtils2.isBlank(proxyPassword) ? null : proxyPassword;
    }

    public static String getProxyUser() {
        String proxyUser = System.getProperty("http.proxyUser");
        return StringUtils2.isBlank(proxyUser) ? null : proxyUser;
    }

    public static String getHttpsProxyHost() {
        String httpsProxyHost = System.getProperty("https.proxyHost");
        return StringUtils2.isBlank(httpsProxyHost) ? null : httpsProxyHost;
    }

    public static int getHttpsProxyPort() {
        String httpsProxyPort = System.getProperty("https.proxyPort");
        // A non-numeric port throws NumberFormatException.
        return !StringUtils2.isBlank(httpsProxyPort) ? Integer.parseInt(httpsProxyPort) : -1;
    }

    /**
     * When getSdkInt is 11 or more, the first entry from the selector is used: [HTTP proxy,
     * DIRECT] gives the HTTP proxy, and an empty list keeps NO_PROXY. Earlier versions use
     * android.net.Proxy's default host and port.
     */
    public static Proxy findProxy(String url) {
        Proxy proxy = Proxy.NO_PROXY;
        if (AndroidVersion.getSdkInt() >= 11) {
            List<Proxy> proxies = ProxySelector.getDefault().select(URI.create(url));
            if (proxies != null && !proxies.isEmpty()) {
                proxy = proxies.get(0);
            }
        } else if (!StringUtils2.isBlank(android.net.Proxy.getDefaultHost())) {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));
        }
        return proxy;
    }

    /**
     * Makes the same checks as findProxy, but returns only whether the first entry differs from
     * NO_PROXY.
     */
    public static boolean hasProxy(String url) {
        boolean hasProxy = false;
        if (AndroidVersion.getSdkInt() >= 11) {
            List<Proxy> proxies = ProxySelector.getDefault().select(URI.create(url));
            if (proxies != null && !proxies.isEmpty() && proxies.get(0) != Proxy.NO_PROXY) {
                hasProxy = true;
            }
        } else {
            hasProxy = !StringUtils2.isBlank(android.net.Proxy.getDefaultHost());
        }

        return hasProxy;
    }

    public static void applySystemProxy() {
        String httpsProxyHost = getHttpsProxyHost();
        if (httpsProxyHost != null) {
            ProxySettings.apply(httpsProxyHost, getHttpsProxyPort(), getProxyUser(), getProxyPassword());
        } else {
            ProxySettings.clear();
        }
    }
}
