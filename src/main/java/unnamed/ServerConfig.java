/*
 * Holds one process-wide host, port and path in static fields. setConfig replaces all three
 * together, and getUrl joins them into an https URL.
 */
package unnamed;

public class ServerConfig {

    public static String host;
    public static String path;
    public static int port;

    public static String getHost() {
        return host;
    }

    public static String getUrl() {
        return "https://" + host + ":" + port + "/" + path;
    }

    public static void setConfig(String host, int port, String path) {
        ServerConfig.host = host;
        ServerConfig.port = port;
        ServerConfig.path = path;
    }
}
