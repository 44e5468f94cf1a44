/*
 * Sets up the app at start-up. isReady first sets the default activity, page classes, page factory
 * and product name as global defaults, then fills three component registries with handler,
 * listener, plugin and binding classes. Many of these registrations depend on settings flags or on
 * the SDK level, and those conditions are read once, while isReady runs. A disabled registry gets
 * only license commands, an enabled registry gets most feature classes, and the default component
 * gets the app-wide bindings. getSecondaryItems adds a single settings migration entry.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

import com.quanorix.ems.antitheft.newgui.devicelock.DeviceLockActivity;
import com.quanorix.ems.apphealth.EmsAppHealthStorage;
import com.quanorix.ems.gui.EmsDialogActivity;
import com.quanorix.ems.gui.MainActivity;
import com.quanorix.ems2.core.broadcast.AdminReceiver;

import java.util.Collections;
import java.util.List;

public class AppModuleRegistrar2 extends ModuleRegistrar3 {

    @Override
    @SuppressLint({"NewApi"})
    public boolean isReady() {
        // The result of the parent's isReady is ignored; this override always returns true after
        // registering.
        super.isReady();
        ActivityUtils.setDefaultActivity(MainActivity.class);
        FeaturePageRegistry.registerPages();
        PageNavigator.setMainActivityClass(MainActivity.class);
        PageNavigator.setPageActivityClass(EmsDialogActivity.class);
        PageNavigator.setPageFactory(StatusPageFragment::new);
        AppInfo.setProductName("ems");
        // The disabled registry returned here is not kept, so LicenseUpdateCommands is its only
        // registration in this method.
        this.createComponent(BooleanFlag.DISABLED).addUnloadHandlers(LicenseUpdateCommands.class);
        ModuleRegistry2 regular = this.createComponent(BooleanFlag.ENABLED);

        regular.addUnloadHandlers(CoreUnloadHandler.class, PeriodicTaskController.class, PendingIntentHolder.class, UpgradeSubscriptionHandler.class);
        // All four classes are added only if autoStartEnabled is true at this moment; changing the
        // setting later does not change this registration.
        regular.addUnloadHandlersIf(AppSettings3.getInstance3().autoStartEnabled, ScanStatusController.class, ItemListViewModel2.class, PremiumStatusReporter.class, HomeFeatureList.class);
        regular.addListenerClasses(FeatureRouter.class);
        // The lock page is built lazily by this factory, and its whitelist holds the lock
        // activity's class name so that activity is not blocked by its own lock.
        regular.addListener(() -> {
            DeviceLockFragment lockPage = new DeviceLockFragment();
            lockPage.setActivityWhitelist(DeviceLockActivity.class.getName());
            return lockPage;
        });

        regular.addListenerClasses(StartupListener.class, ProtectionFeatureState.class, FeedCategoriesPresenter.class, PolicyHandler.class, StateChangeListener.class, ModuleStateListener.class, CacheCleanupTask.class, WifiStateModule.class);
        regular.addListenerClassesIf(AppSettings3.getInstance3().optionalFeatureEnabled, OptionalFeatureListener.class);

        // Read once so that every SDK check below compares against the same value.
        int sdkVersion = Build.VERSION.SDK_INT;

        regular.addUnloadHandlersIf(sdkVersion>= Build.VERSION_CODES.N_MR1, ShortcutsController.class);
        // This line and the next split the overlay step by level: from M upward, API 26 (O) gets
        // OverlayPermissionService, while 23, 24, 25, 27 and above get OverlayPermissionStep2.
        // Below M neither is added.
        regular.addUnloadHandlersIf(sdkVersion>= Build.VERSION_CODES.M && sdkVersion!= Build.VERSION_CODES.O, OverlayPermissionStep2.class);
        regular.addUnloadHandlersIf(sdkVersion== Build.VERSION_CODES.O, OverlayPermissionService.class);
        regular.addUnloadHandlersIf(sdkVersion>= Build.VERSION_CODES.LOLLIPOP, LollipopUnloadHandler.class);
        regular.addUnloadHandlersIf(sdkVersion>= Build.VERSION_CODES.M, OverlayPermissionNotification.class, DndPermissionStep.class);
        regular.addUnloadHandlersIf(sdkVersion>= Build.VERSION_CODES.LOLLIPOP_MR1, NotificationListenerPermissionPage.class);
        // The usage-stats view model is queried during registration, so both usage-stats classes
        // are registered only on devices where it reports support.
        regular.addUnloadHandlersIf(getViewModel2(UsageStatsHelper2.class).isUsageStatsSupported(),UsageStatsNotificationCard.class, UsageStatsPermissionStep.class);

        regular.addPlugins(ExternalMediasMonitor.class);

        regular.bindInstance(WifiNetworkInfo.class, new WifiNetworkInfo());

        regular.bindSingletonIf(sdkVersion >= Build.VERSION_CODES.O, StatusBarExpander.class);
        // The two registerIf conditions below are exact complements, so exactly one of the
        // Lollipop and legacy components is registered in the factory.
        regular.addListener(() -> {
            VersionedComponentFactory app = new VersionedComponentFactory();
            app.registerIf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP, LollipopComponent::new);
            app.registerIf(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP, LegacyComponent::new);
            return app;
        });

        // Bindings from here on go on the default component rather than on the enabled registry.
        ModuleRegistry2 app = this.getDefaultComponent();
        app.bindInstance(DeviceAdminManager.class, new DeviceAdminManager(AdminReceiver.class));
        // The health storage is built with the application context, not with an activity.
        app.bindStatic(AppComponentHolder.class, new AppComponentHolder(new EmsAppHealthStorage(getApplicationContext())));
        app.bindStatic(EntryRegistry.class, new EntryRegistry());
        app.bindStatic(NotificationRegistry2.class, new NotificationRegistry2());
        app.bindStatic(ModuleStorageKey.class, new ModuleStorageKey());
        app.bindStatic(NotificationDispatcher.class, new NotificationDispatcher());

        app.bindStatic(NotificationRegistry.class, new NotificationRegistry());
        app.bindStatic(DashboardNotificationRegistry.class, new DashboardNotificationRegistry());
        app.bindStatic(ComponentRegistry.class, new ComponentRegistry());
        app.addListenerClasses(EulaFragment.class, EnabledStatusViewModel.class, FeatureToggleController.class, UninstallReportController.class, AccessModeController.class, ValueSettingsPresenter.class, LockoutTimerViewModel.class, CustomerCareLogsHandler.class, BackupRestoreController.class, BackupFileLocator.class, BackgroundTaskListener.class, MainNavigationHost.class, ActiveNotificationTracker.class, ThreatSummaryFragment.class, AppListManager.class, EditionResolver.class, TrialSubscriptionAbTest.class, UpgradeHandler.class, WifiSnapshotFeature.class, OnboardingTracker.class, DeeplinkCampaignHandler.class);
        // Fingerprint authentication is registered only from API 23 (M) upward.
        app.addListenerClassesIf(sdkVersion>= Build.VERSION_CODES.M, FingerprintAuthFeature.class);
        // The rest of the app lock, which no registrar of the first commit names: the protected apps
        // and the foreground apps they watch, the intruder alert and its reports, the lock and the
        // suggestion overlays, and its part of the settings report.
        app.addListenerClasses(ProtectedAppsManager.class, PackageWatchRegistry.class, ProtectionRefresher.class, IntruderAlertFeature.class);
        app.addUnloadHandlers(AppLockOverlay.class, ProtectionOverlayPage.class);
        app.addHandlers(IntruderAlertHandler.class, SystemDialogsCloser.class);
        app.addCallbacks(new AppLockSettingsItem());
        // Like autoStartEnabled above, screenStateEnabled is read only once, when the registry is
        // built.
        app.addListenerClassesIf(AppSettings3.getInstance3().screenStateEnabled, ScreenStateController.class);
        app.addUnloadHandlers(PermissionRequestPresenter.class, DeviceLockCommands.class, ThreatStatusHandler.class, PushCommandHandler.class, ActivationHandler.class, ConsentSettingsHandler.class, BackoffController.class, BackupResultToastHandler.class, BenefitsNotificationModule.class);
        app.addUnloadHandlers(HelpPageHandler.class);
        app.addInterceptors(RequestInterceptor.class);
        app.addPlugins(LogcatLogger.class, SecurityStatusReport.class, NotificationsChannelInfo.class, SystemNotificationCenter.class, AccessibilityServiceLog.class, CriticalCrashesSource.class, AuthorizationEventSource.class);

        // The && short-circuits, so isSupported is never called below M. Above M,
        // MarshmallowFeature is bound only when the device also passes that check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && MarshmallowFeature.isSupported(getApplicationContext())) {
            getDefaultComponent().bindStatic(MarshmallowFeature.class, new MarshmallowFeature());
        }

        return true;
    }

    /**
     * Returns an immutable one-element list, with a new migration object on each call.
     */
    @Override
    public List<ModuleEntry> getSecondaryItems() {
        return Collections.singletonList(new AppSettingsMigration());
    }
}
