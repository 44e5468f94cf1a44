/*
 * Holds the fixed permission descriptors for the antitheft features and builds, from runtime
 * state, the lists a screen must request. Each CounterState pairs a key with a request string and
 * a notification string. Each ReportEvent2 pairs title and description strings with Android
 * permission names, and the static block adds SDK-tied extras, an analytics event and a forced
 * mark to some of them. getRequiredPermissions merges the core and phone groups and adds SMS
 * reading only while SIM protection is on and the SMS-disabled flag is not true. The other getters
 * return smaller per-feature groups.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AntitheftPermissions {

    public static final CounterState antitheftSmsPermission = new CounterState(
            "antitheft_sms",
            R.string.antitheft_sms_permission_request,
            R.string.antitheft_sms_permission_notification);
    public static final CounterState antitheftPortalPermission = new CounterState(
            "antitheft_portal",
            R.string.antitheft_permission_portal_request,
            R.string.antitheft_permission_portal_notification);
    public static final CounterState antitheftLocationPermission = new CounterState(
            "antitheft_location",
            R.string.antitheft_permission_description_collect_background_location,
            R.string.antitheft_permission_portal_notification);
    /**
     * Not final, unlike the other CounterState fields, so these two can be reassigned;
     * getSimGuardPermission picks between them.
     */
    public static CounterState simGuardPermission = new CounterState(
            "antitheft_sim_guard",
            R.string.antitheft_simguard_permission_request_without_notify_friends,
            R.string.antitheft_simguard_permission_notification);
    public static CounterState simGuardPermissionAlt = new CounterState(
            "antitheft_sim_guard",
            R.string.antitheft_simguard_permission_request_without_notify_friends,
            R.string.antitheft_simguard_permission_notification);
    public static final CounterState antitheftGlobalPermission = new CounterState(
            "antitheft_all",
            R.string.antitheft_permission_global_request,
            R.string.antitheft_permission_global_notification);
    public static final ReportEvent2 messagesReadPermissions = new ReportEvent2(
            R.string.permission_read_messages,
            R.string.antitheft_sms_permission_desc_read_messages,
            new String[]{"android.permission.READ_SMS", "android.permission.RECEIVE_SMS"});
    public static final ReportEvent2 messagesSendPermissions = new ReportEvent2(
            R.string.permission_send_messages,
            R.string.antitheft_sms_permission_desc_send_messages,
            new String[]{"android.permission.SEND_SMS"});
    /**
     * Assigned in the static block below because several need calls after construction; Java class
     * initialization finishes that block before any static getter here can run.
     */
    public static final ReportEvent2 backgroundLocationPermission;
    @SuppressLint("InlinedApi")
    public static final ReportEvent2 activityPermission;
    public static final ReportEvent2 cameraPermission;
    public static final ReportEvent2 storageWritePermission;
    public static final ReportEvent2 phoneStatePermission;
    public static final ReportEvent2 smsSendPermission;
    public static final ReportEvent2 contactsReadPermission;

    static {
        // The only descriptor built with a second description string. ACCESS_FINE_LOCATION is the
        // base permission, and ACCESS_BACKGROUND_LOCATION is attached with API level 29 through
        // addTagForSdk.
        ReportEvent2 backgroundLocation = new ReportEvent2(
                R.string.permission_allow_background_location,
                R.string.antitheft_permission_description_access_background_location,
                R.string.permission_allow_background_location_sharing_description,
                new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        backgroundLocation.addTagForSdk("android.permission.ACCESS_BACKGROUND_LOCATION", 29);
        backgroundLocation.setEventType(AnalyticsEvent2.BACKGROUND_LOCATION_PERMISSION_REQUEST);
        backgroundLocation.markForced();
        backgroundLocationPermission = backgroundLocation;
        // No permission array is passed here; ACTIVITY_RECOGNITION is attached with level 29
        // instead.
        ReportEvent2 activity = new ReportEvent2(
                R.string.permission_access_physical_activity,
                R.string.antitheft_activity_permission_desc);
        activity.addTagForSdk("android.permission.ACTIVITY_RECOGNITION", 29);
        activityPermission = activity;
        cameraPermission = new ReportEvent2(
                R.string.permission_access_camera,
                R.string.antitheft_permission_desc_access_camera_new,
                new String[]{"android.permission.CAMERA"});
        storageWritePermission = new ReportEvent2(
                R.string.permission_edit_files,
                R.string.antitheft_permission_desc_edit_files_wipe,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        ReportEvent2 phoneState = new ReportEvent2(
                R.string.permission_read_phone_info,
                R.string.antitheft_simguard_permission_desc_read_phone_state,
                new String[]{"android.permission.READ_PHONE_STATE"});
        // READ_PHONE_STATE is the base permission, and both contact permissions are attached on
        // top of it with level 29.
        phoneState.addTagForSdk("android.permission.READ_CONTACTS", 29);
        phoneState.addTagForSdk("android.permission.WRITE_CONTACTS", 29);
        phoneStatePermission = phoneState;
        smsSendPermission = new ReportEvent2(
                R.string.permission_send_messages,
                R.string.antitheft_simguard_permission_desc_send_messages,
                new String[]{"android.permission.SEND_SMS"});
        contactsReadPermission = new ReportEvent2(
                R.string.permission_read_contacts,
                R.string.antitheft_simguard_permission_read_contacts,
                new String[]{"android.permission.READ_CONTACTS"});
    }

    /**
     * Copies both groups into a fresh ArrayList, which is needed because getCorePermissions
     * returns a fixed-size Arrays.asList view that cannot grow. The resulting order is camera,
     * storage, activity, phone state, optional SMS send, then optional SMS read.
     */
    public static List<ReportEvent2> getRequiredPermissions(DependencyProvider provider) {
        List<ReportEvent2> permissionList = new ArrayList<>();
        permissionList.addAll(getCorePermissions());
        permissionList.addAll(getPhonePermissions());
        if (provider.getManager(SimProtectionState.class).isEnabled()) {
            ModuleProvider2 flagProvider = provider.getManager(ModuleProvider2.class);
            // Boolean.TRUE.equals treats a null flag result like false, so SMS reading is added
            // unless the flag is explicitly true.
            if (!Boolean.TRUE.equals(flagProvider.execute(FlagKey.SMS_DISABLED))) {
                permissionList.add(messagesReadPermissions);
            }
        }
        return permissionList;
    }

    /**
     * Immutable one-element list; callers cannot add to it.
     */
    public static List<ReportEvent2> getContactsPermissions() {
        return Collections.singletonList(contactsReadPermission);
    }

    /**
     * A new fixed-size list on each call: get and set work, but add or remove throw
     * UnsupportedOperationException.
     */
    public static List<ReportEvent2> getCorePermissions() {
        return Arrays.asList(
                cameraPermission,
                storageWritePermission,
                activityPermission);
    }

    public static List<ReportEvent2> getPhonePermissions() {
        List<ReportEvent2> permissionList = new ArrayList<>();
        permissionList.add(phoneStatePermission);
        // SMS sending joins only when optionM is on and flagA is off; in every other case the list
        // holds just the phone-state entry.
        if (FeatureFlags2.getInstance2().optionM && !RemoteConfig.getInstance().flagA) {
            permissionList.add(smsSendPermission);
        }
        return permissionList;
    }

    public static CounterState getSimGuardPermission(DependencyProvider provider) {
        // The alternate descriptor is returned only when optionM is on and the trial is locked.
        // With optionM off, && short-circuits and TrialState is never queried.
        return FeatureFlags2.getInstance2().optionM && provider.getDependency(TrialState.class).isLocked() ?
                simGuardPermissionAlt : simGuardPermission;
    }

    /**
     * Returns an empty list while SIM protection is off. When it is on, storage write is always
     * last, preceded by SMS read and send unless the flag is true. Example: flag null gives read,
     * send, storage; flag true gives storage alone.
     */
    public static List<ReportEvent2> getMessagePermissions(DependencyProvider provider) {
        List<ReportEvent2> permissionList = new ArrayList<>();
        if (provider.getManager(SimProtectionState.class).isEnabled()) {
            ModuleProvider2 flagProvider = provider.getManager(ModuleProvider2.class);
            if (!Boolean.TRUE.equals(flagProvider.execute(FlagKey.SMS_DISABLED))) {
                permissionList.add(messagesReadPermissions);
                permissionList.add(messagesSendPermissions);
            }
            permissionList.add(storageWritePermission);
        }
        return permissionList;
    }
}
