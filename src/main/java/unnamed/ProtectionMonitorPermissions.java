package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Permission groups of the protection monitor (location and SMS intelligence). Its texts are the
 * general permission texts, since the monitor has none of its own.
 */
public class ProtectionMonitorPermissions {
    public static final CounterState protectionMonitorLocationPermission = new CounterState(
            "protection_monitor_location",
            R.string.permission_allow_background_location,
            R.string.permission_allow_access_notification_detail);
    public static final CounterState protectionMonitorSmsIntelligencePermission = new CounterState(
            "protection_monitor_sms_intelligence",
            R.string.permission_read_messages,
            R.string.permission_allow_access_notification_detail);
}
