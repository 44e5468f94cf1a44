package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Events and commands of the connected-home scans: the network scan (ConnectedHomeScanController,
 * its progress, state and found devices) and the device vulnerability scan (NetworkScanController2).
 * DeviceNotificationManager shows both in the scan notification.
 */
public class ScanEvents extends RequestFactory {

    /** Progress of the network scan (a NetworkScanProgress), about every 780 ms while it runs. */
    public static final CommandType<NetworkScanProgress> PROGRESS = newDataRequest("${1171}", NetworkScanProgress.class);

    /** The network scan started, finished or was cancelled. */
    public static final CommandType<TaskState> STATE = newDataRequest("${1170}", TaskState.class);

    /** Devices the network scan found so far (a List of DeviceInfo). */
    public static final CommandType<List> RESULTS = newDataRequest("CONNECTED_HOME_SCAN_RESULTS", List.class);

    /** The visible devices of a finished reduced scan, published once. */
    public static final Setting<Collection, ConfigValue> SCAN_RESULTS = KeyRegistry.createWithInput("CONNECTED_HOME_REDUCED_SCAN_RESULTS", Collection.class);

    /** Progress of the device vulnerability scan (a ScanResultEntry). */
    public static final CommandType<ScanResultEntry> scanProgressEvent = newDataRequest("${1175}", ScanResultEntry.class);

    /** The device vulnerability scan started, finished or was cancelled. */
    public static final CommandType<TaskState> scanStatusEvent = newDataRequest("${1174}", TaskState.class);
}
