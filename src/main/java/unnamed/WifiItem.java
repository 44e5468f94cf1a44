/*
 * Wraps a ThreatEntry as a Wi-Fi network, reading its name as the SSID and its category as the
 * security type.
 */
package unnamed;

public class WifiItem {
    public ThreatEntry info;

    public WifiItem(ThreatEntry info) {
        this.info = info;
    }

    public boolean isOpenOrWep() {
        return hasSsid() && (getSecurityType() == WifiSecurityType.OPEN || getSecurityType() == WifiSecurityType.WEP);
    }

    public final String getSsid() {
        // With a null entry there is no SSID and the security type is UNKNOWN, so isOpenOrWep
        // returns false.
        if (info == null) {
            return null;
        }

        return info.getName();
    }

    public WifiSecurityType getSecurityType() {
        if (info == null) {
            return WifiSecurityType.UNKNOWN;
        }

        return info.getCategory();
    }

    public boolean hasSsid() {
        return getSsid() != null;
    }
}
