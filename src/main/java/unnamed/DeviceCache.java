/*
 * Keeps DeviceInfo records in memory, grouped by network id and, within each network, keyed by
 * MAC. put and putAll fetch or create the per-network map, write into it, then store the map back.
 * get returns a copy of one record, getAll returns a fresh list of one network's records, and
 * remove drops a whole network at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class DeviceCache {
    public ConcurrentMap<Integer, Map<String, DeviceInfo>> devicesByNetwork;

    public DeviceCache() {
        this.devicesByNetwork = new ConcurrentHashMap<>();
    }

    /**
     * A device with the same network id and MAC as a cached one replaces the earlier entry.
     */
    public void put(final DeviceInfo device) {
        final Map<String, DeviceInfo> devices = getOrCreateMap(device.getNetworkId());
        devices.put(device.getMac(), device);
        devicesByNetwork.put(device.getNetworkId(), devices);
    }

    public void putAll(final int networkId, final List<DeviceInfo> devices) {
        Map<String, DeviceInfo> cache = getOrCreateMap(networkId);

        for (final DeviceInfo device : devices) {
            cache.put(device.getMac(), device);
        }

        devicesByNetwork.put(networkId, cache);
    }


    public DeviceInfo get(final int networkId, final String mac) {
        Map<String, DeviceInfo> cache = devicesByNetwork.get(networkId);
        // The copy constructor builds a new DeviceInfo, so a caller editing the result does not
        // change the cached record. The result is null when the network or the MAC is unknown.
        return (cache != null) && cache.containsKey(mac) ? new DeviceInfo(cache.get(mac)) : null;
    }

    public List<DeviceInfo> getAll(final int networkId) {
        List<DeviceInfo> result = Collections.emptyList();
        final Map<String, DeviceInfo> cache = devicesByNetwork.get(networkId);
        if (cache != null) {
            result = new ArrayList<>(cache.values());
        }
        // The list is copied again, so even an unknown network gives the caller a modifiable empty
        // list rather than Collections.emptyList().
        return new ArrayList<>(result);
    }

    public final Map<String, DeviceInfo> getOrCreateMap(final int networkId) {
        Map<String, DeviceInfo> cache = devicesByNetwork.get(networkId);
        // A newly made map is not stored here; callers must put it into devicesByNetwork
        // themselves, as put and putAll do.
        return (cache == null) ? new HashMap<>() : cache;
    }

    public void remove(final int networkId) {
        devicesByNetwork.remove(networkId);
    }
}
