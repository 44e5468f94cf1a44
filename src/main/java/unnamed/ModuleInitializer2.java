/*
 * Registers the activity module's services in its default component and in the app component
 * registry, then reports itself ready. isReady does all of these bindings on every call and always
 * returns true.
 */
package unnamed;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;

public class ModuleInitializer2 extends BaseActivityModule {

	@Override
	public boolean isReady() {
		ModuleRegistry2 moduleRegistry2 = getDefaultComponent();

		moduleRegistry2.bindStatic(BroadcastRegistry.class, new BroadcastRegistry());
		moduleRegistry2.bindStatic(AlarmScheduler.class, new AlarmScheduler());
		// The scheduler reads the time from the manager registry (getRouter(TimeProvider.class)).
		moduleRegistry2.addHandlers(TimeProvider.class);
		// One ItemListCache instance is bound under both ItemListCache and ScanEventForwarder, so
		// lookups by either type share the same state.
		ItemListCache statistics = new ItemListCache();
		moduleRegistry2.bindStatic(ItemListCache.class, statistics);
		moduleRegistry2.bindStatic(ScanEventForwarder.class, statistics);
		moduleRegistry2.bindStatic(CustomConfigStore.class, new CustomConfigStore());
		moduleRegistry2.bindInstance(AppPackageHelper.class, new AppPackageHelper());
		moduleRegistry2.bindInstance(NetworkUtils.class, new NetworkUtils());
		moduleRegistry2.bindInstance(WakeLockScheduler.class, new WakeLockScheduler());
		moduleRegistry2.bindInstance(RunningProcessManager.class, new RunningProcessManager());
		moduleRegistry2.bindInstance(ContactsManager.class, new ContactsManager());
		moduleRegistry2.addPlugins(JavaCrashType.class);

		AppComponentRegistry registry = AppComponentRegistry.getInstance();
		// CoreReceiver is registered only when none exists yet, so repeated calls keep the first
		// receiver. AccessibilityServiceManager below is registered on every call without such a
		// check.
		if (registry.get(CoreReceiver.class) == null) {
			registry.register(CoreReceiver.class, new CoreReceiver(ServiceLocator2.getContext()));
		}
		registry.register(AccessibilityServiceManager.class, new AccessibilityServiceManager());

		return true;
	}
}
