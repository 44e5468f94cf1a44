/*
 * Manages two premium reminders. notifier shows or hides an expiry notification driven by the time
 * stored in premiumExpiredNotificationTime: it is shown at once when that time has passed,
 * scheduled through AlarmScheduler when due within a week, and the stored time is reset once
 * shown. scheduler is a separate notification that is created, updated or destroyed according to
 * subscription and a user suppression flag. onPrepare runs this setup, and handlers react to task
 * completion, disable requests, policy changes and enable toggles.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class PremiumReminderFeature extends AbstractFeatureHandler {
    public LicenseExpiryNotification scheduler = new LicenseExpiryNotification();
    public PremiumExpiredNotification2 notifier = new PremiumExpiredNotification2();

    @Override
    public void onPrepare() {
        scheduleReminder();
    }

    @Override
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1501}")
    public void onTaskFinished() {
        // Refreshes the scheduled notification only if it already exists; it is not created here.
        if (scheduler.isCreated()) {
            scheduler.update();
        }
    }

    public final void scheduleReminder() {
        long expiryValue = SettingsAccess2.getValue(PremiumSettings.premiumExpiredNotificationTime);

        // Check if there is a reminder to be shown
        if (ActiveUser.isPremium() && expiryValue > 0) {
            // E.g. a stored time one hour ago shows the notification now and resets the stored
            // time so it is not shown again.
            if (expiryValue < Clock.now()) {
                // the reminder time has passed, show notification
                setActive(true);
                SettingsAccess2.resetToDefault(PremiumSettings.premiumExpiredNotificationTime);
            } else {
                scheduleAt(expiryValue);
            }
        }
        // For registered users, scheduler state is recomputed from the current policy.
        if (ActiveUser.isRegistered()) {
            onPolicyChanged();
        }
    }

    @Handler(declaredIn = BaseKeys.class, key = "${647}")
    public void onNotificationsDisabled() {
        // Persisting the suppress flag keeps later onPolicyChanged calls from enabling the
        // scheduler again.
        SettingsAccess2.putValue(AppSettings2.notificationSuppressPremiumExpireSoon, true);
        setScheduled(false);
    }

    private void onReminderDue() {
        setActive(true);
        SettingsAccess2.resetToDefault(PremiumSettings.premiumExpiredNotificationTime);
    }

    public final void scheduleAt(long expiryValue) {
        // The delay is relative to now; times a week (604800000 ms) or more away are not scheduled
        // here and wait for a later scheduleReminder.
        long delay = expiryValue - Clock.now();
        // only reminders due within a week are scheduled
        if (delay < 604800000L) {
            ServiceLocator2.getService(AlarmScheduler.class).scheduleAction(
                    () -> onReminderDue(),
                    delay,
                    0,
                CacheKeys.keyFor(PremiumReminderFeature.class, "SHO"));
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1477}")
    public void onPolicyChanged() {
        // Enabled only for subscribed users who have not suppressed it.
        boolean enableAlarm = ActiveUser.isSubscribed() && !SettingsAccess2.getValue(AppSettings2.notificationSuppressPremiumExpireSoon);
        setScheduled(enableAlarm);
    }

    @Handler(declaredIn = SettingsKeys8.class, key = "${547}")
    public void onEnabledChanged(Boolean enabled) {
        // Disabling hides at once; enabling shows only for premium users, per setActive.
        setActive(enabled);
        if (enabled) {
            // five days from now
            long expiryTime = Clock.now() + 432000000L;
            // Stores the time five days ahead so scheduleReminder in a later onPrepare can restore
            // it; 432000000 is below the one-week limit, so scheduleAt schedules it.
            SettingsAccess2.putValue(PremiumSettings.premiumExpiredNotificationTime,
                    expiryTime);
            scheduleAt(expiryTime);
        }
    }

    public final void setActive(boolean active) {
        // Hiding is allowed for any user; showing requires a premium user, so setActive(true) does
        // nothing for others.
        if ((ActiveUser.isPremium() && active) || (!active)) {
            if (active) {
                notifier.show();
            } else {
                notifier.hide();
            }
        }
    }

    public final void setScheduled(boolean active) {
        // Creates only when missing and otherwise updates, so enabling twice does not create
        // twice.
        if (active) {
            if (scheduler.isCreated()) {
                scheduler.update();
            } else {
                scheduler.create();
            }
        } else {
            scheduler.destroy();
        }
    }

}
