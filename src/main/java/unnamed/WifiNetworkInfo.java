package unnamed;

import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;

public class WifiNetworkInfo extends BaseDetector implements SessionCallbacks {
    private Integer unknownNetworkId;

    public String getInterfaceName() {
        return "wlan0";
    }

    public String getMacAddress() {
        String result = "";
        NetworkInterface intf = getWlanInterface();
        if (intf != null) {
            try {
                result = StringUtils2.toUpperCaseUs(formatMacAddress(intf.getHardwareAddress()));
            } catch (SocketException e) {
                Logger3.error(WifiNetworkInfo.class, "${1099}", e);
            }
        }
        return result;
    }

    public String getIpAddress() {
        NetworkInterface intf = getWlanInterface();
        if (intf != null) {
            Enumeration inetAddrs = intf.getInetAddresses();
            while (inetAddrs.hasMoreElements()) {
                InetAddress ifaceAddr = (InetAddress) inetAddrs.nextElement();
                if (!(ifaceAddr.isLoopbackAddress() || ifaceAddr.isLinkLocalAddress())) {
                    if (ifaceAddr instanceof Inet4Address) {
                        return ifaceAddr.getHostAddress();
                    }
                }
            }
        }
        return "";
    }

    public int getNetworkPrefixLength() {
        NetworkInterface intf = getWlanInterface();
        if (intf != null) {
            for (InterfaceAddress interfaceAddress : intf.getInterfaceAddresses()) {
                if (interfaceAddress.getAddress() instanceof Inet4Address) {
                    return interfaceAddress.getNetworkPrefixLength();
                }
            }
        }
        // By default net mask value is 24
        return 24;
    }

    public String getSsid() {
        String result = "";
        try {
            if (isWifiConnected()) {
                result = getWifiManager().getConnectionInfo().getSSID().replaceAll("^\"(.*)\"$", "$1");
            }
        } catch (Exception e) {
        }
        return result;
    }

    public int getNetworkId() {
        int result = -1;
        try {
            if (isWifiConnected()) {
                WifiInfo wi = getWifiManager().getConnectionInfo();
                result = wi.getNetworkId();
                if (result < 0) {
                    String ssid = wi.getSSID();
                    if (!StringUtils2.isBlank(ssid)) {
                        result = ssid.hashCode();
                    } else {
                        String bssid = wi.getBSSID();
                        if (!StringUtils2.isBlank(bssid)) {
                            result = bssid.hashCode();
                        } else {
                            if (unknownNetworkId == null) {
                                unknownNetworkId = new Random().nextInt(100000) + 1000;
                            }
                            result = unknownNetworkId;
                            Logger3.error(getClass(), "${1100}");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public String getBssid() {
        String bssid = "";
        try {
            if (isWifiConnected()) {
                bssid = StringUtils2.nullToEmpty(getWifiManager().getConnectionInfo().getBSSID());
            }
        } catch (Exception e) {
        }
        return bssid;
    }

    public boolean isWifiConnected() {
        boolean isWifiConnected = false;
        ConnectivityManager connMgr = (ConnectivityManager) ServiceLocator2.getContext().getSystemService("connectivity");
        if (connMgr != null) {
            isWifiConnected = connMgr.getNetworkInfo(1).isConnected();
        }
        return isWifiConnected;
    }

    public List<String> getDnsServers() {
        List<String> result = new ArrayList();
        try {
            if (isWifiConnected()) {
                DhcpInfo dhcp = getWifiManager().getDhcpInfo();
                result.add(InetAddress.getByAddress(intToBytes(dhcp.dns1)).getHostAddress());
                result.add(InetAddress.getByAddress(intToBytes(dhcp.dns2)).getHostAddress());
            }
        } catch (Exception e) {
        }
        return result;
    }

    public String getGateway() {
        String gateway = "";
        try {
            if (isWifiConnected()) {
                gateway = StringUtils2.intToIpAddress(getWifiManager().getDhcpInfo().gateway);
            }
        } catch (Exception e) {
            Logger3.error(WifiNetworkInfo.class, "${1101}", e);
        }
        return gateway;
    }

    public final String formatMacAddress(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder formatted = new StringBuilder();
        for (byte b : bytes) {
            formatted.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
        }
        if (formatted.length() > 0) {
            formatted.deleteCharAt(formatted.length() - 1);
        }
        return formatted.toString();
    }

    public final NetworkInterface getWlanInterface() {
        try {
            Enumeration<NetworkInterface> intfs = NetworkInterface.getNetworkInterfaces();
            while (intfs.hasMoreElements()) {
                NetworkInterface intf = intfs.nextElement();
                if (!intf.isVirtual()) {
                    String intfName = intf.getName();
                    if (intfName.startsWith("wlan0")) {
                        return intf;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public final WifiManager getWifiManager() {
        return (WifiManager) ServiceLocator2.getContext().getSystemService("wifi");
    }

    public final byte[] intToBytes(int ip) {
        return new byte[]{(byte) (ip & 255), (byte) ((ip >> 8) & 255), (byte) ((ip >> 16) & 255), (byte) ((ip >> 24) & 255)};
    }
}
