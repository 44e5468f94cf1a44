package unnamed;

import android.Manifest;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;

/**
 * The runtime permissions each feature asks for before it runs: the group the request is shown in
 * (its header) and the entries of the request, built from the feature's permission definitions.
 * Entries that depend on settings (SIM guard, SMS commands) are read anew on every call.
 */
public class FeaturePermissions {
    private static final FeaturePermissions instance = new FeaturePermissions();

    /**
     * The call a licence activation by phone call or USSD code, or a call to customer care, needs.
     */
    public static final ReportEvent2 callPhonePermission = new ReportEvent2(
            R.string.permission_access_calls,
            R.string.permission_desc_call_phone,
            new String[]{Manifest.permission.CALL_PHONE});

    public static final CounterState licenseActivationGroup = new CounterState(
            "license_activation",
            R.string.permission_desc_call_phone,
            R.string.permission_allow_access_notification_detail);

    public static FeaturePermissions getInstance() {
        return instance;
    }

    /**
     * The feature's request: its group as header and its entries as items, in the order they are
     * shown.
     */
    public ProtoMessage2 forFeature(Feature feature) {
        DependencyProvider provider = SharedInstanceHolder.getInstance();
        switch (feature) {
            case STARTUP_WIZARD:
            case ANTIVIRUS_SCAN:
                return new ProtoMessage2(PermissionGroups2.ANTIVIRUS_GROUP,
                        PermissionGroups2.STORAGE_READ_GROUP, PermissionGroups2.STORAGE_WRITE_GROUP);
            case ANTITHEFT_ALL:
                return new ProtoMessage2(AntitheftPermissions.antitheftGlobalPermission,
                        AntitheftPermissions.getRequiredPermissions(provider));
            case ANTITHEFT_CONTACTS:
                return new ProtoMessage2(AntitheftPermissions.getSimGuardPermission(provider),
                        AntitheftPermissions.getContactsPermissions());
            case ANTITHEFT_DEVICE_LOCATION:
                return new ProtoMessage2(AntitheftPermissions.antitheftLocationPermission,
                        AntitheftPermissions.backgroundLocationPermission);
            case APP_LOCK_INTRUDER_ALERT:
                return new ProtoMessage2(FeaturePermission.INTRUDER_ALERT, FeaturePermission.CAMERA);
            case BANKING_PROTECTION:
                return new ProtoMessage2(BankingProtectionPermissions.bankingProtectionPermission,
                        BankingProtectionPermissions.locationPermissionGroup);
            case CALL_ACTIVATION:
            case USSD_ACTIVATION:
                return new ProtoMessage2(licenseActivationGroup, callPhonePermission);
            case CALL_FILTER_CONTACTS:
                return new ProtoMessage2(PermissionGroups.antispamPermissionGroup,
                        PermissionGroups.getContactsPermissions());
            case CALL_FILTER_ENABLE:
                return new ProtoMessage2(PermissionGroups.antispamPermissionGroup,
                        PermissionGroups.getCallFilterPermissions());
            case CONNECTED_HOME_SCAN:
                return new ProtoMessage2(ConnectedHomePermissions.connectedHomeRequest,
                        ConnectedHomePermissions.locationPermission);
            case CONNECTED_HOME_SCHEDULED_SCAN:
                return new ProtoMessage2(ConnectedHomePermissions.backgroundLocationRequest,
                        ConnectedHomePermissions.locationPermission,
                        ConnectedHomePermissions.backgroundLocationPermission);
            case CUSTOMER_CARE_CALL:
                return new ProtoMessage2(new CounterState("customer_care", R.string.permission_desc_call_phone,
                        R.string.permission_allow_access_notification_detail), callPhonePermission);
            case SETTINGS_BACKUP:
                return new ProtoMessage2(new CounterState("settings_backup", R.string.permission_desc_backup_files,
                        R.string.permission_allow_access_notification_detail),
                        PermissionGroups2.STORAGE_READ_GROUP, PermissionGroups2.STORAGE_WRITE_GROUP);
            case WIFI_DEVICE_AUDIT:
                return new ProtoMessage2(new CounterState("wifi_device_audit", R.string.device_audit_wifi_location_always_allow,
                        R.string.permission_allow_access_notification_detail), ConnectedHomePermissions.locationPermission);
            default:
                return new ProtoMessage2(new CounterState(R.string.permission_allow_access), new ArrayList<>());
        }
    }

}
