/*
 * Supplies the debug screens with calls that read or change app state through the presenters, view
 * models and routers that ComponentBase hands out. getDebugInfo builds a multi-line text report
 * with one labelled fact per line, ending with the module versions. The other methods forward
 * single requests, such as reading account and server names, switching test mode, storing promo
 * data, sending a test message or ending an A/B test, and keep no state of their own.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class DebugInfoFragment extends ComponentBase {
    public void resetDevice() {
        getPresenter(AndroidVersion.class).reset();
    }

    public String getAccountName() {
        return getViewModel2(TaskQueueAdapter.class).enqueue(LockEvents.accountNameKey).getResult();
    }

    public String getDebugInfo() {
        // Each line ends in a newline, so the report shows one fact per line with the module
        // version list appended last.
        String info = (getViewModel2(SimProtectionState.class).isSupported() ? "Sim - Supported" : "No SIM support") + "\n";
        info = info + "getIMSI(): " + getPresenter(SimInfoProvider.class).getImsiOrEmpty() + "\n";
        info = info + "getDeviceId(): " + getPresenter(DeviceInfo2.class).getDeviceId() + "\n";
        info = info + "WakeLock count:" + getPresenter(WakeLockScheduler.class).getHoldCount() + "\n";
        info = info + "Is removable sim " + getViewModel2(SimProtectionState.class).isRemovable() + "\n";
        info = info + "Is phone capability " + getViewModel2(SimProtectionState.class).isPhoneCapable() + "\n";
        info = info + "Is application certificate valid: " + SignatureChecker.hasValidSignature() + "\n";
        info = info + "Used resource folder: " + ResourceHelper.getString2(R.string.debug_resource_folder) + "\n";
        info = info + "Update server type: " + getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.modulesUpdateServer) + "\n";
        info = info + "Module versions\n";
        return info + ModuleVersions.getVersions() + "\n";
    }

    public String getAppVersion() {
        return ActiveUser.getInstance().getVersionString();
    }

    public String getServerName() {
        return getViewModel2(TaskQueueAdapter.class).enqueue(LockEvents.serverNameKey).getResult();
    }

    public void setServerOption(PromoCodeInfo promoCodeInfo) {
        // Stores the given promo code info under the promo-code config key.
        getViewModel2(TaskQueueAdapter.class).enqueueWith(SettingKeys3.promoCodeConfigKey, promoCodeInfo);
    }

    public void enableTestMode() {
        // Test mode is switched on through isAllowed with the index key and the value 1; the
        // returned value is not used.
        getViewModel2(TaskQueueAdapter.class).isAllowed(SettingsKeys8.indexKey, 1);
    }

    public void sendTestMessage(String messageName) {
        // Registers the built test message and then shows the premium-expired notification,
        // whatever message name was given.
        getPresenter(ServiceLocator.class).register(new TestMessage(messageName).build());
        new PremiumExpiredNotification2().show();
    }

    /** The stored referral promo code state (PromoCodeDebugPage): code, uses of the maximum, offer days. */
    public String getPromoCodeState() {
        PromoCodeInfo promo = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.currentPromoCode);
        // Example: code ABC with 2 of 5 uses and 30 offer days gives "ABC 2/5 30".
        return promo.getPromoCode() + " " + promo.getUsedCount() + "/" + promo.getMaxUses() + " " + promo.getOfferInDays();
    }

    /** The A/B test and the variant it runs, blank when none (AbTestingPage). */
    public String getAbTestVariant() {
        TrialSubscriptionAbTest abTest = getRouter(TrialSubscriptionAbTest.class);
        // Joined as "key: value", so a blank test shows its parts empty around the colon.
        return abTest.getExperimentKey() + ": " + abTest.getExperimentValue();
    }

    /** Ends the A/B test: its stored variant and analytics are cleared (AbTestingPage). */
    public void finishAbTest() {
        getRouter(TrialSubscriptionAbTest.class).finishTest();
    }

    public void disableTestMode() {
        // Test mode is switched off through isDone on the timeout key; the returned value is not
        // used.
        getViewModel2(TaskQueueAdapter.class).isDone(SettingsKeys8.timeoutKey);
    }
}
