/*
 * Builds the service wiring for recovery mode in a single getResult call. It sets up an event
 * dispatcher and result listeners, registers schedulers, settings and config stores on EventBus,
 * and registers device, network, storage and admin helpers in the AppComponentRegistry. It then
 * fills a ModuleRegistry3 with eighteen module classes and starts native crash handling. Finally
 * it registers six handlers on a HandlerRegistry, makes that registry the EventBus3 bus and marks
 * it started, while isSuccess defers to FeatureSupport with this instance.
 */
package com.quanorix.ems.core;

import com.quanorix.ems2.core.broadcast.AdminReceiver;
import com.quanorix.ems2.nativeapi.crashreporting.NativeCrashHandler;
import com.quanorix.framework.proguard.KeepName;
import com.quanorix.framework.proguard.NotShrinkable;

import unnamed.AppPackageHelper;
import unnamed.GoogleAccountManager;
import unnamed.AppLockLog;
import unnamed.SmsToolLog;
import unnamed.AccessibilityServiceLog;
import unnamed.StoragePathProvider;
import unnamed.EventDispatcher;
import unnamed.AppRestartsSetting;
import unnamed.ActivationControllerX;
import unnamed.EventBus3;
import unnamed.LogcatLogger;
import unnamed.AuthorizationEventSource;
import unnamed.ContactsManager;
import unnamed.NamedResultListener;
import unnamed.CustomerCareController;
import unnamed.UninstallReportController;
import unnamed.DeviceAdminManager;
import unnamed.DeviceInfo2;
import unnamed.ScanController2;
import unnamed.AndroidVersion;
import unnamed.ModuleInitializer;
import unnamed.EcpRequestLogger;
import unnamed.AlarmScheduler;
import unnamed.AccessModeController;
import unnamed.ConsentSettingsHandler;
import unnamed.EventBus;
import unnamed.HandlerRegistry;
import unnamed.LockoutTimerViewModel;
import unnamed.ModuleRegistry3;
import unnamed.NetworkUtils;
import unnamed.ServiceLocator2;
import unnamed.Result;
import unnamed.ValueSettingsPresenter;
import unnamed.DeviceLockModule;
import unnamed.MainThreadExecutor;
import unnamed.ApplicationLogCategory;
import unnamed.ActivationErrorsTracker;
import unnamed.FeatureSupport;
import unnamed.ApplicationLogCategoryX;
import unnamed.TaskQueueAdapter;
import unnamed.TaskScheduler2;
import unnamed.SettingsStorage;
import unnamed.SettingsRepository2;
import unnamed.RunningProcessManager;
import unnamed.CallBlockTags;
import unnamed.ProactiveProtectionModule;
import unnamed.NullDeviceState;
import unnamed.CustomConfigStore;
import unnamed.AppComponentRegistry;
import unnamed.PushMessagesAction;
import unnamed.LicenseInfoCommand;
import unnamed.JavaCrashType;
import unnamed.AuthorizationEventSourceX;

@KeepName
@NotShrinkable
public class EmsRecoveryModeInitializer implements Result {

    @Override
    public Result.Failure getResult() {
        // The dispatcher gets its listener before it is published on EventBus.
        EventDispatcher dispatcher = new EventDispatcher();
        dispatcher.addListener(new NamedResultListener(-1, "ESET - RECOVERY"));
        EventBus.register(EventDispatcher.class, dispatcher);
        ModuleInitializer.init(new NamedResultListener(-1, "EMS_Recovery")::onResult);
        // The handler registry is published on EventBus here, early, but receives its handlers
        // only near the end of this method.
        HandlerRegistry registry = new HandlerRegistry();
        EventBus.register(HandlerRegistry.class, registry);

        EventBus.register(TaskScheduler2.class, new TaskScheduler2());
        EventBus.register(AlarmScheduler.class, new AlarmScheduler());
        EventBus.register(SettingsRepository2.class, new SettingsRepository2());
        // ScanController2 is backed by NullDeviceState in this mode.
        EventBus.register(ScanController2.class, new NullDeviceState());
        EventBus.register(CustomConfigStore.class, new CustomConfigStore());

        AppComponentRegistry tp = AppComponentRegistry.getInstance();
        tp.register(AppPackageHelper.class, new AppPackageHelper());
        tp.register(DeviceInfo2.class, new DeviceInfo2());
        tp.register(AndroidVersion.class, new AndroidVersion());
        tp.register(ContactsManager.class, new ContactsManager());
        tp.register(GoogleAccountManager.class, new GoogleAccountManager());
        tp.register(NetworkUtils.class, new NetworkUtils());
        tp.register(StoragePathProvider.class, new StoragePathProvider());
        tp.register(MainThreadExecutor.class, new MainThreadExecutor());
        // DeviceAdminManager is constructed with the AdminReceiver class.
        tp.register(DeviceAdminManager.class, new DeviceAdminManager(AdminReceiver.class));
        tp.register(RunningProcessManager.class, new RunningProcessManager());
        // The command bus as the pages reach it (PinViewModel registers its handlers with it).
        tp.register(TaskQueueAdapter.class, new SettingsStorage());

        // Modules are registered by class rather than by instance, eighteen in all; the registry
        // goes into the component registry only after the last one is added.
        ModuleRegistry3 managers = new ModuleRegistry3();
        managers.registerModule(JavaCrashType.class);
        managers.registerModule(LogcatLogger.class);
        managers.registerModule(LicenseInfoCommand.class);
        managers.registerModule(ActivationErrorsTracker.class);
        managers.registerModule(DeviceLockModule.class);
        managers.registerModule(ActivationControllerX.class);
        managers.registerModule(ProactiveProtectionModule.class);
        managers.registerModule(AppRestartsSetting.class);
        managers.registerModule(AuthorizationEventSourceX.class);
        managers.registerModule(EcpRequestLogger.class);
        managers.registerModule(ApplicationLogCategoryX.class);
        managers.registerModule(AccessibilityServiceLog.class);
        managers.registerModule(CallBlockTags.class);
        managers.registerModule(PushMessagesAction.class);
        managers.registerModule(AppLockLog.class);
        managers.registerModule(SmsToolLog.class);
        managers.registerModule(ApplicationLogCategory.class);
        managers.registerModule(AuthorizationEventSource.class);
        tp.register(ModuleRegistry3.class, managers);
        // Native crash handling starts after the component and module registries are populated,
        // using the context from ServiceLocator2.
        NativeCrashHandler.initialize(ServiceLocator2.getContext());

        registry.registerHandler(new ValueSettingsPresenter());
        registry.registerHandler(new AccessModeController());
        registry.registerHandler(new CustomerCareController());
        registry.registerHandler(new UninstallReportController());
        registry.registerHandler(new LockoutTimerViewModel());
        // ConsentSettingsHandler goes through registerHandlerOnly, unlike the five handlers above
        // it.
        registry.registerHandlerOnly(new ConsentSettingsHandler());

        // The same registry instance that is published on EventBus also becomes the EventBus3 bus.
        EventBus3.setBus(registry);

        // markStarted is called last, once all six handlers are registered.
        registry.markStarted();

        // Any exception from the steps above propagates; otherwise the result is always
        // Result.SUCCESS.
        return Result.SUCCESS;
    }

    @Override
    public boolean isSuccess() {
        // Success is decided by FeatureSupport for this instance, not by anything getResult did.
        return FeatureSupport.isSupported(this);
    }
}
