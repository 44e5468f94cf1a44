/*
 * Declares the typed preferences of the connected-home feature. SettingKeyFactory builds each one
 * from a storage key, a value type and a default that applies while nothing is stored.
 */
package unnamed;

public class ConnectedHomeSettings extends AppSettings2 {

    public static final Preference<RadarViewSettings.ViewMode> connectedHomeUiMode =
            SettingKeyFactory.create("CONNECTED_HOME_UI_MODE",
                    RadarViewSettings.ViewMode.class, RadarViewSettings.ViewMode.RADAR);

    public static final Preference<Boolean> scanExecuted =
            SettingKeyFactory.create("CONNECTED_HOME_SCAN_EXECUTED",
                    Boolean.class, Boolean.FALSE);

    public static final Preference<Boolean> autoScanStatus =
            SettingKeyFactory.create("CONNECTED_HOME_NETWORK_AUTO_SCAN_STATUS",
                    Boolean.class, Boolean.FALSE);

    /**
     * Defaults to 0L, so until a time is written the last auto scan reads as the epoch.
     */
    public static final Preference<Long> autoScanLastTimestamp =
            SettingKeyFactory.create("CONNECTED_HOME_NETWORK_AUTO_SCAN_LAST_TIMESTAMP",
                    Long.class, 0L);

    public static final Preference<Boolean> promoNotificationShown2 =
            SettingKeyFactory.create("CONNECTED_HOME_PROMO_NOTIFICATION_SHOWN",
                    Boolean.class, Boolean.FALSE);

    public static final Preference<Boolean> promoOnDashboardSuppressed =
            SettingKeyFactory.create("CONNECTED_HOME_PROMO_ON_DASHBOARD_SUPPRESSED",
                    Boolean.class, Boolean.FALSE);
}
