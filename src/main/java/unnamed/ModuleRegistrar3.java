/*
 * Sets up the module components. The default component gets a registry, two plugins, listener
 * classes and interceptors. A disabled component holding one unload handler is created only when
 * no campaign data is stored. The enabled component gets its own bound services, listeners, a
 * callback instance, interceptors and plugins. Finally AppSettings2 is marked disabled and true is
 * returned.
 */
package unnamed;

public class ModuleRegistrar3 extends BaseActivityModule {

    @Override
    public boolean isReady() {
        ModuleRegistry2 moduleBuilder = getDefaultComponent();

        // default component services
        moduleBuilder.bindStatic(ModuleRegistry.class, new ModuleRegistry());

        // default component plugins
        moduleBuilder.addPlugins(
                ApplicationLogCategory.class,
                LogEvent2.class);

        // default component listeners
        moduleBuilder.addListenerClasses(
                LicenseInfoProvider.class,
                LicenseChangeController.class,
                ProductsSyncController.class,
                TrialController.class,
                CustomerCareController.class,
                RatingModule.class,
                SupportRequestController.class,
                PremiumReminderFeature.class,
                DateChangeMonitor.class,
                ConnectivityStateController.class,
                AppVersionChecker.class,
                LanguageController.class
        );

        // LegacyStarter is added only when AndroidVersion.isAtLeast(30) holds. It is passed as a
        // constructor reference rather than as a class.
        moduleBuilder.addListenerIf(AndroidVersion.isAtLeast(30),
                LegacyStarter::new);

        moduleBuilder.addInterceptors(ConnectivityReceiver.class,
                SchedulerWakeReceiver.class,
                NotificationActionReceiver.class);

        // disabled component
        PropertyStoreAdapter propertyStore = getViewModel2(PropertyStoreAdapter.class);
        // Decided once per configure call. ReferralNotificationHandler stays registered even if campaign data is
        // stored later, until configure runs again.
        if (!propertyStore.contains(AppSettings2.analyticsCampaignData)) {
            ModuleRegistry2 disabledBuilder = createComponent(BooleanFlag.DISABLED);
            disabledBuilder.addUnloadHandlers(ReferralNotificationHandler.class);
        }

        // enabled component
        ModuleRegistry2 enabledBuilder = createComponent(BooleanFlag.ENABLED);

        // Each bindStatic call binds an instance created here, at configure time, rather than a
        // class to be built later.
        enabledBuilder.bindStatic(WakeLockGuard.class, new WakeLockGuard());
        enabledBuilder.bindStatic(DetectionsSyncPresenter.class, new DetectionsSyncPresenter());
        // Lookups by PhotoPickerView or TaskStore resolve to these photo implementations.
        enabledBuilder.bindStatic(PhotoPickerView.class, new PhotoPickerPresenter());
        enabledBuilder.bindStatic(TaskStore.class, new PhotoFileStorage());
        enabledBuilder.addListenerClasses(
                PermanentNotificationController.class,
                DailyReminder.class,
                SessionLogger.class,
                ReportScheduler.class,
                AppStorageMonitor.class
        );

        // Unlike the listener lists, the callback is registered as an instance.
        enabledBuilder.addCallbacks(new DeviceInfoReport());

        enabledBuilder.addInterceptors(
                PackageChangeReceiver.class,
                ScreenStateReceiver.class,
                BatteryReceiver.class,
                MediaEventReceiver.class,
                SmsSentReceiver.class,
                SimStateReceiver.class,
                UsbEventReceiver.class,
                LocationProvidersReceiver.class,
                TimeChangeReceiver.class,
                ShutdownBroadcastHandler.class,
                LocaleChangeReceiver.class,
                PhoneStateReceiver.class
        );

        enabledBuilder.addPlugins(
                MediaMountsSource.class,
                PushMessagesAction.class,
                AppRestartsSetting.class,
                SessionLogSource.class,
                AppsMonitoringModule.class,
                DeviceLockModule.class,
                StorageCleanupTask.class,
                DebugReportCollector.class,
                CrashDumpProvider.class,
                ModuleNameProvider.class);

        // This runs after every component has been registered, and the method returns true on each
        // call.
        setModuleDisabled(AppSettings2.class);
        return true;
    }
}
