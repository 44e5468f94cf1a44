/*
 * Declares the boolean switches for device audit checks, filed under the device management
 * settings category. Each switch is built by SettingKeyFactory from a key name, the Boolean type
 * and a default value. Every field is a static final Preference, so each key exists once per class
 * and needs no instance.
 */
package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

@SettingsCategoryIdentifier(SettingsCategories.DEVICE_MANAGEMENT)
public class DeviceAuditSettings extends AppSettings2 {
    /**
     * This is the only switch here created through createWithAccess and bound to
     * AccessLevel.ADMIN; every other switch uses plain create.
     */
    public static final Preference<Boolean> appAuditActive =
            SettingKeyFactory.createWithAccess("APP_AUDIT_ACTIVE", Boolean.class, true, AccessLevel.ADMIN);

    public static final Preference<Boolean> deviceAuditActive =
            SettingKeyFactory.create("DEVICE_AUDIT_ACTIVE", Boolean.class, true);
    public static final Preference<Boolean> deviceAuditWifiActive =
            SettingKeyFactory.create("DEVICE_AUDIT_WIFI_ACTIVE", Boolean.class, true);

    public static final Preference<Boolean> deviceAuditMemoryActive =
            SettingKeyFactory.create("DEVICE_AUDIT_MEMORY_ACTIVE", Boolean.class, true);

    public static final Preference<Boolean> deviceAuditDataRoamingActive =
            SettingKeyFactory.create("DEVICE_AUDIT_DATA_ROAMING_ACTIVE", Boolean.class, true);

    public static final Preference<Boolean> deviceAuditCellularRoamingActive =
            SettingKeyFactory.create("DEVICE_AUDIT_CELLULAR_ROAMING_ACTIVE", Boolean.class, true);

    public static final Preference<Boolean> deviceAuditUnknownSourcesActive =
            SettingKeyFactory.create("DEVICE_AUDIT_UNKNOWN_SOURCES_ACTIVE", Boolean.class, true);

    public static final Preference<Boolean> deviceAuditDebugModeActive =
            SettingKeyFactory.create("DEVICE_AUDIT_DEBUG_MODE_ACTIVE", Boolean.class, true);

    public static final Preference<Boolean> deviceAuditNfcActive =
            SettingKeyFactory.create("DEVICE_AUDIT_NFC_ACTIVE", Boolean.class, true);

    /**
     * Encryption auditing is the one switch that defaults to false; the other twelve switches
     * default to true.
     */
    public static final Preference<Boolean> deviceAuditEncryptionActive =
            SettingKeyFactory.create("DEVICE_AUDIT_ENCRYPTION_ACTIVE", Boolean.class, false);

    public static final Preference<Boolean> deviceAuditGpsActive =
            SettingKeyFactory.create("DEVICE_AUDIT_GPS_ACTIVE", Boolean.class, true);

    public static final Preference<Boolean> deviceAuditLocationServicesActive =
            SettingKeyFactory.create("DEVICE_AUDIT_LOCATION_SERVICES_ACTIVE", Boolean.class, true);

    public static final Preference<Boolean> deviceAuditDeviceIsRooted =
            SettingKeyFactory.create("DEVICE_AUDIT_DEVICE_IS_ROOTED", Boolean.class, true);
}
