package unnamed;

/**
 * How the connected Wi-Fi network is secured. The name is what the connected-networks database
 * stores and what the network snapshot reports as its encryption type.
 */
public enum WifiSecurityType {
    UNKNOWN,
    OPEN,
    WEP,
    WPA_WPA2_WPA3
}
