package unnamed;

import java.util.Arrays;

/**
 * Keys of Wi-Fi networks: one network is known by its SSID together with the BSSID of its router.
 */
public class NetworkKeys {

    /**
     * The key of a network from its SSID and BSSID; either may be null.
     */
    public static int hash(String ssid, String bssid) {
        return Arrays.hashCode(new Object[]{ssid, bssid});
    }
}
