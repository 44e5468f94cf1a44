package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.quanorix.ems.connectedhome.core.common.entities.Category;
import com.quanorix.ems.connectedhome.core.db.NetworkLogsDb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The connected-home store: the scanned networks (table networkLogs), the devices seen on each
 * network (a DeviceCache kept in the file connected_home_devices.json) and the vulnerability scan
 * result of each device (table vulnerabilityResultLogs). loadDevices with discover set runs one
 * discovery round of the network first (ConnectedHomeCommands finds the hosts, ConnectedHomeSyncer
 * merges them into the network's devices). Called from the connected-home task queues.
 */
public class NetworkDeviceManager implements CompositeBridge {
    public static final String DATABASE_NAME = "connected_home.db";
    public static final String DEVICES_FILE = "connected_home_devices.json";

    public NetworkLogsDb database;
    public DeviceCache devices;

    public synchronized NetworkLogsDb getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(getApplicationContext(), NetworkLogsDb.class, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return database;
    }

    /**
     * @return every scanned network of the history
     */
    public List<NetworkLogItem> getDevices() {
        return getDatabase().networkLogsDao().getAll();
    }

    /**
     * Deletes the networks with these ids from the history, with their devices.
     */
    public synchronized void removeNetworks(List<Integer> networkIds) {
        getDatabase().networkLogsDao().deleteByNetworkIds(networkIds);
        for (Integer networkId : networkIds) {
            getDeviceCache().remove(networkId);
        }
        saveDeviceCache();
    }

    /**
     * Saves the network in the history with the number of its devices and the time of this report,
     * and keeps the devices as the network's device list.
     */
    public synchronized void saveNetwork(String name, int networkId, List<DeviceInfo> networkDevices) {
        NetworkLogItem item = new NetworkLogItem();
        item.setNetworkId(networkId);
        item.setNetworkName(name != null ? name : "");
        item.setConnectedDevicesCount(networkDevices.size());
        item.setReportCreated(System.currentTimeMillis());
        getDatabase().networkLogsDao().insert(item);
        getDeviceCache().putAll(networkId, networkDevices);
        saveDeviceCache();
    }

    /**
     * @return the stored devices of the network; empty for a network never scanned
     */
    public synchronized List<DeviceInfo> getDevicesForNetwork(int networkId) {
        return getDeviceCache().getAll(networkId);
    }

    /**
     * @return a copy of the stored device, or a new device of that network with that MAC
     */
    public synchronized DeviceInfo getOrCreateDevice(int networkId, String mac) {
        DeviceInfo device = getDeviceCache().get(networkId, mac);
        if (device == null) {
            device = new DeviceInfo().setNetworkId(networkId).setMac(mac).setName(mac)
                    .setCategory(Category.UNKNOWN).setPlatform(OperatingSystem.UNKNOWN)
                    .setStatus(DeviceInfo.TrustStatus.NEW);
        }
        return device;
    }

    /**
     * Stores the device (its name, category, trust status...) in its network's device list.
     */
    public synchronized void saveDevice(DeviceInfo device) {
        getDeviceCache().put(new DeviceInfo(device));
        saveDeviceCache();
    }

    /**
     * @return the stored vulnerability scan result of the device; one without findings when the
     * device was never scanned
     */
    public VulnerabilityResultLog getDeviceState(String mac) {
        VulnerabilityResultLog state = getDatabase().vulnerabilityResultLogsDao().getByMacAddress(mac);
        if (state == null) {
            state = VulnerabilityResultLog.fromJson(null);
            state.setMacAddress(mac);
        }
        return state;
    }

    /**
     * Stores a device's vulnerability scan result (also after the user ignored a finding).
     */
    public void saveDeviceState(VulnerabilityResultLog state) {
        getDatabase().vulnerabilityResultLogsDao().insert(state);
    }

    /**
     * Marks every device of the network offline before a new scan, so that the scan's rounds show
     * only the devices that answer again.
     */
    public synchronized void resetNetwork(int networkId) {
        for (DeviceInfo device : getDeviceCache().getAll(networkId)) {
            device.setOnline(false);
        }
        saveDeviceCache();
    }

    /**
     * @param discover whether to run a discovery round of the current network first
     * @return the devices of the network
     */
    public synchronized List<DeviceInfo> loadDevices(int networkId, boolean discover) {
        if (discover) {
            Map<String, String> hosts = getPresenter(ConnectedHomeCommands.class).discover();
            List<DeviceInfo> merged = getPresenter(ConnectedHomeSyncer.class)
                    .merge(networkId, getDeviceCache().getAll(networkId), hosts);
            getDeviceCache().putAll(networkId, merged);
            saveDeviceCache();
        }
        return getDeviceCache().getAll(networkId);
    }

    public final synchronized DeviceCache getDeviceCache() {
        if (devices == null) {
            devices = new DeviceCache();
            loadDeviceCache(devices);
        }
        return devices;
    }

    public final File getDevicesFile() {
        return new File(getApplicationContext().getFilesDir(), DEVICES_FILE);
    }

    public final void loadDeviceCache(DeviceCache cache) {
        File file = getDevicesFile();
        if (!file.exists()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                cache.put(fromJson(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            Logger3.error(NetworkDeviceManager.class, "connected home devices not readable", e);
        }
    }

    public final void saveDeviceCache() {
        JSONArray array = new JSONArray();
        try {
            for (Integer networkId : getDeviceCache().devicesByNetwork.keySet()) {
                for (DeviceInfo device : getDeviceCache().getAll(networkId)) {
                    array.put(toJson(device));
                }
            }
            try (FileOutputStream out = new FileOutputStream(getDevicesFile())) {
                out.write(array.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            Logger3.error(NetworkDeviceManager.class, "connected home devices not saved", e);
        }
    }

    public static JSONObject toJson(DeviceInfo device) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("networkId", device.getNetworkId());
        json.put("mac", device.getMac());
        json.put("ip", device.getIp());
        json.put("name", device.getName());
        json.put("manufacturer", device.getManufacturer());
        json.put("model", device.getModel());
        json.put("url", device.getUrl());
        json.put("platform", device.getPlatform() != null ? device.getPlatform().name() : null);
        json.put("category", device.getCategory() != null ? device.getCategory().getId() : Category.UNKNOWN.getId());
        json.put("status", device.getStatus() != null ? device.getStatus().name() : null);
        json.put("firstSeen", device.getFirstSeen());
        json.put("lastSeen", device.getLastSeen());
        json.put("timestamp", device.getTimestamp());
        json.put("online", device.isOnline());
        json.put("myDevice", device.isMyDevice());
        json.put("myRouter", device.isMyRouter());
        return json;
    }

    public static DeviceInfo fromJson(JSONObject json) {
        String platform = json.optString("platform", null);
        String status = json.optString("status", null);
        return new DeviceInfo()
                .setNetworkId(json.optInt("networkId"))
                .setMac(json.optString("mac", null))
                .setIp(json.optString("ip", null))
                .setName(json.optString("name", null))
                .setManufacturer(json.optString("manufacturer", null))
                .setModel(json.optString("model", null))
                .setUrl(json.optString("url", null))
                .setPlatform(platform != null ? OperatingSystem.valueOf(platform) : OperatingSystem.UNKNOWN)
                .setCategory(Category.getById(json.optInt("category")))
                .setStatus(status != null ? DeviceInfo.TrustStatus.valueOf(status) : DeviceInfo.TrustStatus.NEW)
                .setFirstSeen(json.optLong("firstSeen"))
                .setLastSeen(json.optLong("lastSeen"))
                .setTimestamp(json.optLong("timestamp"))
                .setOnline(json.optBoolean("online"))
                .setMyDevice(json.optBoolean("myDevice"))
                .setMyRouter(json.optBoolean("myRouter"));
    }

    @Override
    public synchronized void refresh() {
        if (database != null) {
            database.close();
            database = null;
        }
        devices = null;
    }
}
