package unnamed;

import java.util.List;

/**
 * Events and commands of the connected-home scans: the network scan (ConnectedHomeScanController,
 * its progress, state and found devices) and the device vulnerability scan (NetworkScanController2).
 * DeviceNotificationManager shows both in the scan notification.
 */
public class ScanEvents extends RequestFactory {

    /** Starts a network scan; true for a reduced scan, which hands its devices to the device scan. */
    public static final CommandType<Boolean> START = newDataRequest("${1127}", Boolean.class);

    /** Stops the running network scan. */
    public static final CommandType<ConfigValue> STOP = newDefaultRequest("${1129}");

    /** Whether a network scan is running. */
    public static final Setting<ConfigValue, Boolean> IS_RUNNING = KeyRegistry.createWithOutput("${1130}", Boolean.class);

    /** The progress of the network scan (a NetworkScanProgress). */
    public static final Setting<ConfigValue, NetworkScanProgress> CURRENT_PROGRESS = KeyRegistry.createWithOutput("${1132}", NetworkScanProgress.class);

    /** Progress of the network scan (a NetworkScanProgress), about every 780 ms while it runs. */
    public static final CommandType<NetworkScanProgress> PROGRESS = newDataRequest("${1171}", NetworkScanProgress.class);

    /** The network scan started, finished or was cancelled. */
    public static final CommandType<TaskState> STATE = newDataRequest("${1170}", TaskState.class);

    /** Devices the network scan found so far (a List of DeviceInfo). */
    public static final CommandType<List> RESULTS = newDataRequest("CONNECTED_HOME_SCAN_RESULTS", List.class);


    /** Progress of the device vulnerability scan (a ScanResultEntry). */
    public static final CommandType<ScanResultEntry> scanProgressEvent = newDataRequest("${1175}", ScanResultEntry.class);

    /** The device vulnerability scan started, finished or was cancelled. */
    public static final CommandType<TaskState> scanStatusEvent = newDataRequest("${1174}", TaskState.class);

    /** The vulnerability scan result of one device (a VulnerabilityResultLog). */
    public static final CommandType<VulnerabilityResultLog> scanResultEvent = newDataRequest("CONNECTED_HOME_DEVICE_SCAN_RESULT", VulnerabilityResultLog.class);

    /** Whether the scheduled network scan is on; the bus keeps the last value (StateViewModel). */
    public static final ItemSource3<Boolean> stateEvent = newLegacyRequestWithDefault("${1177}", Boolean.class, Boolean.FALSE);
}
