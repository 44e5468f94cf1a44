/*
 * Shared string keys for monitoring and anti-theft actions, plus a few string and int flag
 * constants.
 */
package unnamed;

public interface ConfigKeys {
    public static final String configRegularMonitor = "CONFIGURATION_REGULAR_MONITOR";
    public static final String scanInterval = "SCAN_INTERVAL";
    public static final String deviceState = "DEVICE_STATE";
    public static final String lastSignalFlair = "LAST_SIGNAL_FLAIR";
    public static final String deviceName = "DEVICE_NAME";
    /**
     * Same text as the name under which AntitheftFeature registers its on-demand handler in
     * onPrepare.
     */
    public static final String atFeature = "AT_FEATURE";
    public static final String atSnapshot = "AT_SNAPSHOT";
    public static final String atOnDemandSnapshot = "AT_ON_DEMAND_SNAPSHOT";
    public static final String atSiren = "AT_SIREN";
    public static final String atSetNotice = "AT_SET_NOTICE";
    public static final String networkSnapshot = "NETWORK_SNAPSHOT";
    public static final String deviceWipe = "DEVICE_WIPE";
    /**
     * flagZero and flagOne are strings, while codeZero, codeTwo and codeThree are ints; there is
     * no int constant for one.
     */
    public static final String flagZero = "0";
    public static final int codeZero = 0;
    public static final String flagOne = "1";
    public static final int codeTwo = 2;
    public static final int codeThree = 3;
}
