package unnamed;

import java.util.Collection;

/**
 * Commands of the connected-home scans: the device vulnerability scan (NetworkScanController2)
 * and the scheduled network scan switch (ConnectedHomeReceiver).
 */
public class ScanCommands extends RequestFactory {

    /** Scans these devices (a Collection of DeviceInfo) for vulnerabilities; joins a running scan. */
    public static final Setting<Collection, ConfigValue> DEVICES_FOUND = KeyRegistry.createWithInput("${1138}", Collection.class);

    /** Cancels the running device vulnerability scan. */
    public static final Setting<ConfigValue, ConfigValue> CANCEL = KeyRegistry.createWithoutData("${1139}");

    /** Whether a device vulnerability scan is running. */
    public static final Setting<ConfigValue, Boolean> IS_ACTIVE = KeyRegistry.createWithOutput("${1140}", Boolean.class);

    /** Progress of the device vulnerability scan (a ScanResultEntry). */
    public static final Setting<ConfigValue, ScanResultEntry> PROGRESS = KeyRegistry.createWithOutput("${1141}", ScanResultEntry.class);

    /** Switches the scheduled network scan on or off (stored as ConnectedHomeSettings.autoScanStatus). */
    public static final CommandType<Boolean> scanEnabledSetting = newDataRequest("CONNECTED_HOME_SET_AUTO_SCAN_ENABLED", Boolean.class);
}
