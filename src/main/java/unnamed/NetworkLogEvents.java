package unnamed;

import java.util.List;

/**
 * Events of the network scan history.
 */
public class NetworkLogEvents extends RequestFactory {

    /** The stored networks (a List of NetworkLogItem), sent after every load or change. */
    public static final CommandType<List> NETWORKS_LOADED = newDataRequest("${1178}", List.class);

    /** A device was loaded or saved (a DeviceInfo). */
    public static final CommandType<DeviceInfo> DEVICE_UPDATED = newDataRequest("CONNECTED_HOME_DEVICE_UPDATED", DeviceInfo.class);

    /** The stored devices of one network (a List of DeviceInfo). */
    public static final CommandType<List> NETWORK_DEVICES_LOADED = newDataRequest("CONNECTED_HOME_NETWORK_DEVICES_LOADED", List.class);

    /** The vulnerability scan result of a device was loaded or changed. */
    public static final CommandType<VulnerabilityResultLog> DEVICE_STATE_UPDATED = newDataRequest("CONNECTED_HOME_DEVICE_STATE_UPDATED", VulnerabilityResultLog.class);
}
