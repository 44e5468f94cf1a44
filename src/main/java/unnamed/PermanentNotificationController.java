package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Controller to manage permanent status notification.
 */
public class PermanentNotificationController extends AbstractFeatureHandler implements ResultCallback8 {

    public DismissibleNotification permanentNotification;

    /**
     * Initialize instance.
     */
    public PermanentNotificationController() {
        // One notification object is reused for every update.
        final DismissibleNotification item = new DismissibleNotification("PERMANENT_NOTIFICATION", Counter.count);
        item.addAction(CardModel.Severity.INFORMATION);
        permanentNotification = item;
    }

    /**
     * Android version check for API level 26.
     *
     * @return result of the version check.
     */
    @Handler(declaredIn = LockEvents.class, key = "${618}")
    public Boolean isFeatureAvailable() {
        // True from API 26 on.
        return AndroidVersion.isAtLeast(26);
    }

    @Handler(declaredIn = LockEvents.class, key = "${616}")
    public Boolean getNotificationSetting() {
        // Reads the same setting that updateNotification applies to the notification.
        return SettingsAccess2.getValue(AppSettings2.permanentIconEnabled);
    }

    @Override
    public void onPrepare() {
        // On API 26 and above the setting is forced to TRUE on every prepare, overriding a stored
        // false.
        if (isFeatureAvailable()) {
            SettingsAccess2.putValue(AppSettings2.permanentIconEnabled, Boolean.TRUE);
        }
        // Listeners are added before the first update, so later changes to either setting reach
        // onResult.
        SettingsAccess2.addListener(AppSettings2.permanentIconEnabled, this);
        // Listen for application language change too
        SettingsAccess2.addListener(AppSettings2.applicationLanguage, this);
        updateNotification();
    }

    @Override
    public void onResult(final Preference<?> preference, final Object newValue, final ChangeType type) {
        // Hides the notification first; updateNotification below then posts the current setting
        // again.
        if (preference == AppSettings2.applicationLanguage) {
            // On app language change, hide permanent notification first
            EventBus3.postWithParams(NotificationCommands.PERMANENT_NOTIFICATION_STATE, Boolean.FALSE);
        }
        // Update all other dependent stuff
        updateNotification();
    }

    @Override
    public void onTaskResult(final LicenseType licenseResult) {
        super.onTaskResult(licenseResult);
        // Update the notification if needed
        updateNotification();
    }

    /**
     * Updates maintained notification to reflect current settings.
     */
    public final void updateNotification() {
        // Enable notification according to current setting
        permanentNotification.setShown(SettingsAccess2.getValue(AppSettings2.permanentIconEnabled));
        // Update status bar content to reflect new settings
        EventBus3.postWithParams(NotificationCommands.PERMANENT_NOTIFICATION_STATE, getNotificationSetting());
    }

    /**
     * Stores the value first so that updateNotification reads the new one.
     */
    @Handler(declaredIn = LockEvents.class, key = "${617}")
    public void setNotificationSetting(Boolean value) {
        // Store the value
        SettingsAccess2.putValue(AppSettings2.permanentIconEnabled, value);
        // Update the notification if needed
        updateNotification();
    }
}
