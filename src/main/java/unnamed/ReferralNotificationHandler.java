/*
 * Runs two user-closable notifications about referral codes: an info notification, and a month
 * notification that shows a month count. Event handlers show, hide and route them to pages. The
 * scheduled check and the shutdown handler both ask shouldShowNotification before showing the info
 * one. Showing it stores promoNotificationShown, which makes shouldShowNotification return false
 * from then on.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ReferralNotificationHandler extends MainEventHandler {
    public DismissibleNotification infoNotification;
    public MonthNotificationTask referralNotification;

    public ReferralNotificationHandler() {
        infoNotification = new DismissibleNotification("REFERRAL_CODE_NOTIFICATION");
        infoNotification.addAction(CardModel.Severity.INFORMATION);
        infoNotification.setSuppressOnClick(true);
        infoNotification.setClosableByUser(true);

        referralNotification = new MonthNotificationTask();
        referralNotification.setClosableByUser(true);
        referralNotification.setSuppressOnClick(true);
        referralNotification.addAction(CardModel.Severity.INFORMATION);
    }

    private void onCheckTimer() {
        // The false argument makes the license test "premium not expired" instead of "free
        // license".
        if (shouldShowNotification(false)) {
            showNotification();
        }
    }

    @Handler(declaredIn = FeatureKeys.class, key = "${789}")
    private void onNotificationAction(int action) {
        referralNotification.hide();
        PageNavigator.openPageKeepStackWithArgs(PromoCodeCompleteFragment.class, PromoCodeCompleteFragment.createArguments(action));
    }

    @Handler(declaredIn = FeatureKeys.class, key = "${788}")
    private void onActionOpened() {
        infoNotification.hide();
        // The share wizard opens in its own activity, so it shows in every mode of MainActivity.
        PageNavigator.openPage(PromoCodeWizard2.class);
    }

    @Handler(declaredIn = EventTypes.class, key = "${569}")
    public void showNotification() {
        infoNotification.show();

        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.promoNotificationShown, true);
    }

    public final LicenseState2 getReferralManager() {
        return getViewModel2(LicenseState2.class);
    }

    @Handler(declaredIn = EventTypes.class, key = "${570}")
    public void scheduleReminder() {
        // The lambda runs onCheckTimer after 300,000; the key built from this class and SHNOT
        // names the scheduled entry.
        getPresenter(AlarmScheduler.class).scheduleAction(
            () -> onCheckTimer(),
            300_000L,
            0,
            CacheKeys.keyFor(ReferralNotificationHandler.class, "SHNOT"));
    }

    public final boolean shouldShowNotification(boolean checkDelay) {
        // shownEnough comes from a config boolean; a null or missing result counts as false.
        final boolean shownEnough = Boolean.TRUE.equals(getSettingsModule().enqueue(SettingKeys3.configBoolSixthKey).getResult());
        // wasShowed is true only while promoNotificationShown is still false.
        final boolean wasShowed = !getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.promoNotificationShown);
        final boolean canShow = checkDelay ? getReferralManager().isFreeLicense() : !getReferralManager().isPremiumExpired();

        // All three inputs are logged before the decision, so a notification that was held back
        // can be traced.
        getViewModel2(EventDispatcher2.class).dispatchTracked(ApplicationLogCategory.class, "PN", shownEnough, wasShowed, canShow);

        return shownEnough && wasShowed && canShow;
    }

    @Handler(declaredIn = FeatureGroup.class, key = "${568}")
    public void onDismissed(int monthCount) {
        referralNotification.setMonths(monthCount);
        referralNotification.show();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1501}")
    @Override
    public void onShutdown() {
        if (shouldShowNotification(true)) {
            // With no selected license, the wait counts from the license start time; otherwise it
            // counts from the install date.
            if (!getReferralManager().getCurrentLicense().isSelected()) {
                // 864,000,000 ms is ten days. For example, a start nine days ago fails the check,
                // while one eleven days ago shows the notification.
                if (getReferralManager().getCurrentLicense().getStartTime() + 864_000_000L < getViewModel2(TimeProvider.class).now()) {
                    showNotification();
                }
            } else {
                if (getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.installDate) + 864_000_000L < getViewModel2(TimeProvider.class).now()) {
                    showNotification();
                }
            }
        }
    }
}
