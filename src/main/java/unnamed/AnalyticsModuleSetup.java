/*
 * Wires the analytics module by registering listener and plugin classes with the default
 * component. On the first readiness check only, it builds and registers a dump counter, a request
 * dispatcher and a report uploader, each rooted at an "analytics" folder under the files
 * directory. Listeners are attached to the registry's event dispatcher after that guarded block,
 * so this happens on every call.
 */
package unnamed;

import java.io.File;

public class AnalyticsModuleSetup extends BaseActivityModule {
    public Class<? extends AppVersionFeature> getComponentClass() {
        return AppVersionFeature.class;
    }

    public void registerComponents() {
        ModuleRegistry2 component = getDefaultComponent();
        component.addListenerClasses(getComponentClass(), DailyCheckFeature.class, PremiumExpiryTracker.class);
        component.addPlugins(ReportingModule.class);
    }

    @Override
    public boolean isReady() {
        // Called on every isReady call, before the registry check, and isReady itself always
        // returns true.
        registerComponents();
        AppComponentRegistry registry = AppComponentRegistry.getInstance();
        // The DumpCounter entry marks that setup already ran, so later calls skip the whole block.
        // Later calls still pass six new listener objects to addListener below.
        if (registry.get(DumpCounter.class) == null) {
            StoragePathProvider storagePathProvider = getPresenter(StoragePathProvider.class);
            // A files dir of X yields X/analytics/ with a trailing separator, and both the
            // dispatcher and the uploader get that same string.
            String basePath = storagePathProvider.getFilesDirPath() + File.separator + "analytics" + File.separator;
            registry.register(DumpCounter.class, new DumpCounter());
            RequestDispatcher requestDispatcher = new RequestDispatcher();
            requestDispatcher.setAppId(basePath);
            // Sending starts enabled only when the current lock-state value is exactly
            // Boolean.TRUE; a null or false value leaves it disabled.
            requestDispatcher.setSendingEnabled(Boolean.TRUE.equals(getRouter(LockStateController.class).observeLockState().getValue()));
            registry.register(RequestDispatcher.class, requestDispatcher);
            ReportUploader reportUploader = new ReportUploader();
            reportUploader.setBasePath(basePath);
            // The reporting consents (error reporting, usage statistics) are read once here, so a later
            // change does not reach this uploader.
            if (getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.errorsReportingEnabled).booleanValue()) {
                reportUploader.enableExceptions();
            }
            if (getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.analyticsStatsActive).booleanValue()) {
                reportUploader.enableEvents();
            }
            registry.register(ReportUploader.class, reportUploader);
            // The network component is created only when absent, so an existing registration is
            // kept.
            if (registry.get(NetworkAwareComponent.class) == null) {
                registry.register(NetworkAwareComponent.class, new NetworkAwareComponent());
            }
        }
        EventDispatcher eventDispatcher = registry.require(EventDispatcher.class);
        eventDispatcher.addListener(new TrackingHandler());
        eventDispatcher.addListener(new EventForwarder());
        eventDispatcher.addListener(new FeatureStateListener());
        eventDispatcher.addListener(new ExceptionLogger());
        eventDispatcher.addListener(new ScanResultListener());
        eventDispatcher.addListener(new ErrorTrackingListener());
        return true;
    }
}
