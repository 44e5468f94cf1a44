/*
 * One row of a security-status list, keyed by a CheckType in enumValue. Status, enabled state and
 * visibility come from posting a SettingsKeys7 key with enumValue to the TaskQueueAdapter and
 * reading the result. setEnabledState posts an on or off key in the same way. getLabel and
 * getTitleFor turn a ToggleState into a pair of per-type strings. reset opens a matching system
 * settings screen. For EXTERNAL_SD_CARD, setListener launches a folder-access intent with request
 * code 103, and onActivityResultReceived hands the result back to the module.
 */
package unnamed;

import com.google.android.gms.common.GoogleApiAvailability;

import android.content.Context;
import android.content.Intent;

import com.quanorix.ems2.tele2.R;

public class SecurityStatusItem extends AbstractEnumRouteEntry<CheckType> implements ComponentProvider4 {
    public SecurityStatusItem(CheckType type, int titleId, int descriptionId, int enableTextId, int disableTextId, int valueTextId, int analyticsId) {
        // Passes 0 for the two base-class arguments this row does not use.
        super(type, titleId, descriptionId, enableTextId, 0, disableTextId, valueTextId, analyticsId, 0);
    }

    /**
     * The row's view id (R.id), which is also the id fromId looks items up by.
     */
    @Override
    public int getSelectedIndex() {
        return getStatusCode();
    }

    public final TaskQueueAdapter getSecurityModule() {
        // Every status query and change on this row goes through this module.
        return getViewModel2(TaskQueueAdapter.class);
    }

    /**
     * Returns null when the status is not a ToggleState or the check type has no text pair.
     * isEnabled picks the first string of each pair.
     */
    public String getStatusText(SecurityStatus securityStatus) {
        int textId = 0;
        if (securityStatus instanceof ToggleState) {
            ToggleState settingStatus = (ToggleState) securityStatus;
            switch (enumValue) {
                case LOCATION_SERVICES:
                    if (settingStatus.isEnabled()) {
                        textId = R.string.common_turned_on;
                    } else {
                        textId = R.string.common_turned_off;
                    }
                    break;
                case GPS_SATELLITES:
                    if (settingStatus.isEnabled()) {
                        textId = R.string.common_used;
                    } else {
                        textId = R.string.common_not_used;
                    }
                    break;
                case SCREEN_LOCK:
                    if (settingStatus.isEnabled()) {
                        textId = R.string.common_secured;
                    } else {
                        textId = R.string.common_not_secured;
                    }
                    break;
                case MOBILE_DATA:
                    if (settingStatus.isEnabled()) {
                        textId = R.string.common_enabled;
                    } else {
                        textId = R.string.common_disabled;
                    }
                    break;
                case GOOGLE_PLAY_SERVICES:
                    if (settingStatus.isEnabled()) {
                        textId = R.string.common_present;
                    } else {
                        textId = R.string.common_not_present;
                    }
                    break;
                case EXTERNAL_SD_CARD:
                    if (settingStatus.isEnabled()) {
                        textId = R.string.common_allowed;
                    } else {
                        textId = R.string.common_not_allowed;
                    }
                    break;
            }
        }
        if (textId != 0) {
            return ResourceHelper.getString2(textId);
        } else {
            return null;
        }
    }

    @Override
    public boolean isEnabled() {
        // Boolean.TRUE.equals turns a null or non-Boolean result into false. isVisible uses the
        // same rule.
        return Boolean.TRUE.equals(getSecurityModule().enqueueWith(SettingsKeys7.screenFlagFromState, enumValue).getResult());
    }

    @Override
    public boolean isVisible() {
        return Boolean.TRUE.equals(getSecurityModule().enqueueWith(SettingsKeys7.otherFlagFromState, enumValue).getResult());
    }

    @Override
    public String getLabel() {
        return getStatusText(getSource());
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent intent) {
        if (CheckType.EXTERNAL_SD_CARD == enumValue) {
            ActivityResult2 extActivityResult = new ActivityResult2(resultCode, intent);
            getSecurityModule().isAllowed(ScreenArgumentKeys.activityResultArgument, extActivityResult);
        }
    }

    @Override
    public ThreatSeverity getOptions() {
        ToggleState settingStatus = (ToggleState) getSource();
        // Attention is required when there is no status, or when the setting is off while the user
        // could turn it on.
        return settingStatus == null || (settingStatus.isEditable() && !settingStatus.isEnabled()) ? ThreatSeverity.ATTENTION_REQUIRED : ThreatSeverity.NORMAL;
    }

    @Override
    public void setEnabledState(boolean checkState) {
        // Only posts the key. The result is not read here, so any change shows up through later
        // getSource calls.
        getSecurityModule().enqueueWith(checkState ? SettingsKeys7.onStateToId : SettingsKeys7.offStateToId, enumValue);
    }

    @Override
    public void setListener(BaseDialogFragment2 securityStatusDialogFragment) {
        // Runs for every check type. Only EXTERNAL_SD_CARD additionally launches the access
        // intent, and only when a volume is selected.
        PageActions.onPageClosed(this, securityStatusDialogFragment);
        if (enumValue == CheckType.EXTERNAL_SD_CARD) {
            ExternalMediaInfo selectedVolume = getPresenter(ExternalStorageHelper.class).getSelectedVolume();
            if (selectedVolume != null) {
                // The activity result with code 103 comes back through onActivityResultReceived.
                // That method forwards for EXTERNAL_SD_CARD without checking the request code.
                securityStatusDialogFragment.startActivityForResult(securityStatusDialogFragment.getViewModel(StorageAccessViewModel.class).createFolderAccessIntent(selectedVolume.getPath()), 103);
            }
        }
    }

    @Override
    public String getTitleFor(SecurityStatus status) {
        return getStatusText(status);
    }

    @Override
    public SecurityStatus getSource() {
        // The result is cast to SecurityStatus and may be null, which getOptions reports as
        // attention required.
        return (SecurityStatus) getSecurityModule().enqueueWith(SettingsKeys7.statsFromState, enumValue).getResult();
    }

    @Override
    public void reset() {
        // Location services and GPS satellites share one settings screen. MOBILE_DATA opens data
        // roaming settings, and types without a case, such as EXTERNAL_SD_CARD, do nothing.
        switch (enumValue) {
            case MOBILE_DATA:
                SettingsIntents.openDataRoamingSettings();
                break;
            case LOCATION_SERVICES:
            case GPS_SATELLITES:
                SettingsIntents.openLocationSettings();
                break;
            case GOOGLE_PLAY_SERVICES:
                // Opens the app details screen of the Google Play services package.
                SettingsIntents.openAppDetailsSettings(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE);
                break;
            case SCREEN_LOCK:
                SettingsIntents.openSetNewPasswordSettings();
                break;
        }
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    /**
     * An unchecked cast: the class passed in decides T, and a mismatch surfaces at the caller.
     */
    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }
}
