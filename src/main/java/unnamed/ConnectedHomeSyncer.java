package unnamed;

import com.quanorix.ems.connectedhome.core.common.entities.Category;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Brings a network's stored devices in line with the hosts one discovery round found: a host seen
 * for the first time becomes a NEW device (first seen now, named after its address until the user
 * names it); every host found is online with its current address and last seen now; the phone
 * itself is marked as my device and the Wi-Fi gateway as my router (category ROUTER). Devices not
 * found keep their state. Times are in seconds, as DeviceInfo keeps them.
 */
public class ConnectedHomeSyncer implements ServiceProvider {

    /**
     * @param stored the network's devices so far
     * @param hosts  MAC (or address) to address of the hosts found
     * @return the network's devices after the round
     */
    public List<DeviceInfo> merge(int networkId, List<DeviceInfo> stored, Map<String, String> hosts) {
        WifiNetworkInfo wifi = ServiceLocator2.getModule(WifiNetworkInfo.class);
        String ownAddress = wifi != null ? wifi.getIpAddress() : "";
        String gateway = wifi != null ? wifi.getGateway() : "";
        return merge(networkId, stored, hosts, ownAddress, gateway, System.currentTimeMillis() / 1000L);
    }

    public List<DeviceInfo> merge(int networkId, List<DeviceInfo> stored, Map<String, String> hosts,
                                  String ownAddress, String gateway, long nowSeconds) {
        Map<String, DeviceInfo> devices = new LinkedHashMap<>();
        for (DeviceInfo device : stored) {
            devices.put(device.getMac(), device);
        }
        for (Map.Entry<String, String> host : hosts.entrySet()) {
            DeviceInfo device = devices.get(host.getKey());
            if (device == null) {
                device = new DeviceInfo()
                        .setNetworkId(networkId)
                        .setMac(host.getKey())
                        .setName(host.getValue())
                        .setCategory(Category.UNKNOWN)
                        .setPlatform(OperatingSystem.UNKNOWN)
                        .setStatus(DeviceInfo.TrustStatus.NEW)
                        .setFirstSeen(nowSeconds);
                devices.put(host.getKey(), device);
            }
            device.setIp(host.getValue()).setOnline(true).setLastSeen(nowSeconds).setTimestamp(nowSeconds);
            if (host.getValue().equals(ownAddress)) {
                device.setMyDevice(true);
            }
            if (host.getValue().equals(gateway)) {
                device.setMyRouter(true);
                if (device.getCategory() == null || device.getCategory() == Category.UNKNOWN) {
                    device.setCategory(Category.ROUTER);
                }
            }
        }
        return new ArrayList<>(devices.values());
    }
}
