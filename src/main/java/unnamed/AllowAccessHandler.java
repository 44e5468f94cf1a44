package unnamed;

import android.os.Bundle;

import com.quanorix.ems.bankingprotection.ui.BankingProtectionLockActivity;

/**
 * The banking &amp; payment protection's launch and access handler (unload handler of the banking
 * module, ModuleRegistrar2). It shows the "PERMISSION_MISSING" notification (NotificationRegistry2,
 * DashboardNotificationRegistry) while the protection is on and the usage-access or overlay
 * permission that its launch watch needs is missing, and its Allow action opens the banking pages,
 * whose steps ask for the missing permissions. For AppLaunchTracker it counts unsafe launches
 * (BankingProtectionSettings.unsafeLaunchCounter), locks a protected app whose check found threats
 * (BankingProtectionLockActivity.createLockIntent, which had no caller), else shows the safe
 * launcher info as a hint (SafeLauncherInfoPage opened on its own, whose "do not show again" box
 * is BankingProtectionSettings.unsafeLaunchNotificationSuppressed), and opens the check wizard
 * (BankingWizardFragment and its WIZARD_* arguments) for a launch from the safe launcher.
 */
public class AllowAccessHandler extends MainEventHandler implements BaseCallback, ResultCallback8 {
    public final DismissibleNotification permissionNotification = new DismissibleNotification("PERMISSION_MISSING");

    public AllowAccessHandler() {
        permissionNotification.addAction(CardModel.Severity.ATTENTION);
    }

    @Override
    public void onStartup() {
        super.onStartup();
        SettingsAccess2.addListener(BankingProtectionSettings.bankingProtectionEnabled, this);
        updatePermissionNotification();
    }

    /**
     * The protection was switched on or off.
     */
    @Override
    public void onResult(Preference<?> preference, Object value, ChangeType changeType) {
        updatePermissionNotification();
    }

    /**
     * Shown while the protection is on and a permission it needs is missing.
     */
    public final void updatePermissionNotification() {
        permissionNotification.setShown(getRouter(PaymentProtectionFeature.class).isEnabled() && isPermissionMissing());
    }

    public final boolean isPermissionMissing() {
        UsageStatsHelper2 usageStats = getViewModel2(UsageStatsHelper2.class);
        PermissionStepBase overlay = getRouter(OverlayPermissionStep2.class);
        return (usageStats.isUsageStatsSupported() && !usageStats.hasUsageStatsAccess())
                || (overlay != null && overlay.isRequired() && !overlay.isGranted());
    }

    /**
     * The Allow action of the missing-permission notification: the banking pages walk through the
     * permission steps that are still needed.
     */
    public void requestAccess() {
        PageNavigator.openPageKeepStack(BankingProtectionPagesFragment.class);
    }

    /**
     * Whether the safe launcher info was marked "do not show again".
     */
    public boolean isAccessAllowed() {
        return Boolean.TRUE.equals(getPreferences().get(BankingProtectionSettings.unsafeLaunchNotificationSuppressed));
    }

    public void setAccessAllowed(boolean allowed) {
        getPreferences().put(BankingProtectionSettings.unsafeLaunchNotificationSuppressed, allowed);
    }

    /**
     * The result of a banking check (ActivationController.setNotifications): a check that found
     * threats brings the safe launcher hint back even after "do not show again".
     */
    public void setAllowed(boolean threatsFound) {
        if (threatsFound) {
            setAccessAllowed(false);
        }
    }

    /**
     * An unsafe launch (a protected app started outside the safe launcher): counts it.
     */
    public void countUnsafeLaunch(String packageName) {
        Integer count = getPreferences().get(BankingProtectionSettings.unsafeLaunchCounter);
        getPreferences().put(BankingProtectionSettings.unsafeLaunchCounter, (count == null ? 0 : count) + 1);
    }

    /**
     * The check of an unsafe launch: the app is locked behind the banking lock screen when threats
     * were found; else the safe launcher info is shown as a hint, unless it was marked "do not show
     * again".
     */
    public void onUnsafeLaunchChecked(ThreatSummary threatSummary) {
        if (threatSummary.hasThreats()) {
            ActivityUtils.startIntentSafely(BankingProtectionLockActivity.createLockIntent(getApplicationContext(), threatSummary));
        } else if (!isAccessAllowed()) {
            PageNavigator.openPageKeepStack(SafeLauncherInfoPage.class);
        }
    }

    /**
     * A launch from the safe launcher: the check wizard runs for the package and launches it
     * (AppLaunchTracker.launchSafe) when the checks pass.
     */
    public void openSafeLaunchWizard(String packageName, LaunchType launchType) {
        Bundle args = new Bundle();
        args.putString("WIZARD_PACKAGE_NAME", packageName);
        args.putSerializable("WIZARD_SAFE_LAUNCH_TYPE", launchType);
        PageNavigator.openPageKeepStackWithArgs(BankingWizardFragment.class, args);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return AllowAccessHandler.class;
    }
}
