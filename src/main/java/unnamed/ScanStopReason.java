/*
 * Names the reasons recorded when a running scan is stopped.
 */
package unnamed;

public enum ScanStopReason
{
    BY_USER, 
    EXTERNAL_MEDIA_UNMOUNTED, 
    CHARGER_SCAN_CHARGER_DISCONNECTED, 
    CHARGER_SCAN_ANOTHER_SCAN_STARTING, 
    LONG_SCAN;
}
