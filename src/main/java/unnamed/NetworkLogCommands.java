package unnamed;

import android.util.Pair;

import java.util.List;

/**
 * Commands of the network scan history and its devices, handled by ConnectedHomeController on its
 * database queue. Each change of the history is followed by the reloaded list
 * (NetworkLogEvents.NETWORKS_LOADED).
 */
public class NetworkLogCommands extends RequestFactory {

    /** Deletes the networks with these ids. */
    public static final CommandType<List> REMOVE_ITEMS = newDataRequest("${1146}", List.class);

    /** Asks for the stored network list again; it arrives as NetworkLogEvents.NETWORKS_LOADED. */
    public static final CommandType<ConfigValue> CLEAR_ITEMS = newDefaultRequest("${1145}");

    /** Saves a network with the device list currently stored for it. */
    public static final CommandType<NetworkLogItem> ADD_ITEM = newDataRequest("${1144}", NetworkLogItem.class);

    /** Loads one device (a Pair of network id and MAC); it arrives as NetworkLogEvents.DEVICE_UPDATED. */
    public static final CommandType<Pair> LOAD_DEVICE = newDataRequest("${1133}", Pair.class);

    /** Loads the devices of a network; they arrive as NetworkLogEvents.NETWORK_DEVICES_LOADED. */
    public static final CommandType<Integer> LOAD_NETWORK_DEVICES = newDataRequest("${1135}", Integer.class);

    /** Saves a device the user edited. */
    public static final CommandType<DeviceInfo> SAVE_DEVICE = newDataRequest("${1136}", DeviceInfo.class);

    /** Saves a device's vulnerability scan result (after the user ignored a finding). */
    public static final CommandType<VulnerabilityResultLog> SAVE_DEVICE_STATE = newDataRequest("${1142}", VulnerabilityResultLog.class);
}
