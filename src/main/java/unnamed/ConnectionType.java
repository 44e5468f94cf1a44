package unnamed;

/**
 * The kind of network the device is connected through.
 */
public enum ConnectionType {
    NONE,
    WIFI,
    MOBILE,
    ETHERNET,
    OTHER
}
