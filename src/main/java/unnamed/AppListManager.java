/*
 * Keeps an in-memory index of installed app packages, keyed by lower-cased package name, and
 * drives one background controller that refreshes it. Event handlers turn requests into AppTask
 * objects and schedule them on the lazily created ApplicationListController. The controller's
 * progress listener feeds results back into onAppsRefreshed, which re-indexes, publishes a refresh
 * event and answers callbacks waiting in getAppListAsync. Two RefreshTimers repeat category
 * refreshes, one weekly for all apps and one daily for unresolved apps, with the first delay based
 * on the stored time of the last run. onPrepare starts the timers and builds or refreshes the
 * list.
 */
package unnamed;

import unnamed.AppTask.AppTaskType;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AppListManager extends AbstractFeatureHandler {
	public ApplicationListController eventSender;
	/**
	 * Fires periodicRefreshAllApps, which reschedules this timer a week ahead, so it repeats
	 * weekly.
	 */
	public final RefreshTimer allAppsTimer = new RefreshTimer(this::periodicRefreshAllApps,34,CacheKeys.keyFor(AppListManager.class,"REFALL"));
	public final RefreshTimer unresolvedAppsTimer = new RefreshTimer(this::periodicRefreshUnresolvedApps,34,CacheKeys.keyFor(AppListManager.class,"REFUNR"));
	/**
	 * indexApplications lower-cases the keys. No method here removes entries; they are only added
	 * or replaced.
	 */
	public final Map<String, AppPackage> appsByName = new HashMap<>();
	/**
	 * Callbacks handed out by getAppListAsync while the index was empty; notifyPendingCallbacks
	 * fills them and then clears this list.
	 */
	public List<SettingsValue<List<AppPackage>>> pendingCallbacks = new ArrayList<>();

	@Override
	public void onPrepare() {
		super.onPrepare();
		scheduleRefresh();

		PropertyStoreAdapter data = getSettings();
		Preference<Boolean> setting = AppSettings2.initialApplicationsListConstruction;
		boolean isFirstRun = data.get(setting);

		// On first run the database initialization task is scheduled and the stored flag is
		// cleared, so later starts only request a full refresh.
		if (isFirstRun) {
			getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.INITIALIZE_INSTALLED_APPLICATIONS_DB));
			getSettings().put(setting, false);
		} else {
			requestRefreshAllApps();
		}
	}

	@Override
	public void onTaskResult(LicenseType licenseType) {
		super.onTaskResult(licenseType);
		getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.LICENSE_CHANGED));
	}

	public boolean isRefreshEnabled() {
		return true;
	}

	/**
	 * A null list leaves the waiting callbacks queued. Otherwise each callback gets the same list
	 * instance, and the queue is emptied so none is answered twice.
	 */
	public final void notifyPendingCallbacks(List<AppPackage> list) {
		if (list != null) {
			for (SettingsValue<List<AppPackage>> callback : pendingCallbacks) {
				callback.setValue(list);
			}
			pendingCallbacks.clear();
		}
	}

	public ApplicationListController createEventSender(InstalledAppDao dao) {
		return new ApplicationListController(dao);
	}

	@Handler(declaredIn = EventKeys.class, key = "${1597}")
	public List<AppPackage> getAppList() {
		// Returns a new copy, so callers can change it without touching the index; the order
		// follows HashMap iteration and is unspecified.
		return new LinkedList<>(appsByName.values());
	}

	@Handler(declaredIn = EventKeys.class, key = "${1598}")
	public SettingsValue<List<AppPackage>> getAppListAsync() {
		SettingsValue<List<AppPackage>> callback = new SettingsValue<>();
		if (appsByName.isEmpty()) {
			pendingCallbacks.add(callback);
		} else {
			callback.setValue(new LinkedList<>(appsByName.values()));
		}
		return callback;
	}

	@Handler(declaredIn = EventKeys.class, key = "${1601}")
	public AppPackage getApp(String packageName) {
		// The lookup is case-insensitive because the keys are lower-cased; a null name throws
		// NullPointerException.
		return appsByName.get(packageName.toLowerCase());
	}

	@Handler(declaredIn = EventKeys.class, key = "${1602}")
	public List<AppPackage> getAppsPage(int flags) {
		// Starts from getSortedApps, which already applies filterFlagSet and sorts, then applies
		// the mask filter with flags and then filterFlagUnset.
		return ItemFilters.filterFlagUnset(
				ItemFilters.filterByMaskFlag(
						getSortedApps(),
						flags
				)
		);
	}

	@Handler(declaredIn = EventKeys.class, key = "${1599}")
	public List<AppPackage> getSortedApps() {
		List<AppPackage> apps = ItemFilters.filterFlagSet(appsByName.values());
		ItemFilters.sortByName(apps);
		return apps;
	}

	/**
	 * All scheduling in the class goes through here, so every task shares one controller. The
	 * controller and its listener are built only when the field is null: on first use or after
	 * resetEventSender.
	 */
	public ApplicationListController getEventSenderInstance() {
		if (eventSender == null) {
			eventSender = createEventSender(InstanceRegistry.getOrCreate(InstalledAppDao.class));
			eventSender.setListener(new BackgroundTask.ProgressListener() {
				@Override
				public void onProgress(int state, Object step) {
					// State 0 dispatches on the task type; state 1 is acted on only for
					// REFRESH_ALL_APPS.
					if (state == 0) {
						AppTask task = (AppTask) step;

						switch (task.getType()) {
							case APPLICATION_UNINSTALLED: {
								// Uninstall results are indexed through refreshCache and published
								// as appsUninstalledEvent but skip onAppsRefreshed, so pending
								// callbacks are not answered and no refresh event is sent.
								if ((task.getResults() != null) && !task.getResults().isEmpty()) {
									refreshCache(AppListManager.this, task.getResults());
									getViewModel2(SettingsStorage.class).publish(AppEvents.appsUninstalledEvent, task.getResults());
								}
							}
							break;
							case INITIALIZE_INSTALLED_APPLICATIONS_DB:
							case REFRESH_ALL_APP_CATEGORIES:
								// Stores the time of the full category refresh, and of database
								// initialization too, for getAllAppsDelay to measure from.
								getSettings().put(AppSettings2.appCategoriesRefreshTime, getPresenter(AndroidVersion.class).getCurrentTime());
								handleTask(task);
								break;
							case REFRESH_UNRESOLVED_APP_CATEGORIES:
								// Stores the time of this run for getUnresolvedAppsDelay.
								getSettings().put(AppSettings2.appCategoriesUnresolvedRefreshTime, getPresenter(AndroidVersion.class).getCurrentTime());
								handleTask(task);
								break;
							default:
								handleTask(task);
						}
					} else if (state == 1) {
						AppTask task = (AppTask) step;
						// A full app refresh reported with state 1 leads to a database rebuild
						// through INITIALIZE_INSTALLED_APPLICATIONS_DB.
						if (AppTaskType.REFRESH_ALL_APPS
								== task.getType()) {
							getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.INITIALIZE_INSTALLED_APPLICATIONS_DB));
						}

					}
				}

				// Null or empty results are ignored, so an empty refresh neither clears the index
				// nor answers pending callbacks.
				private void handleTask(AppTask task) {
					List<AppPackage> list = task.getResults();
					if ((list != null) && !list.isEmpty()) {
						onAppsRefreshed(list);
					}
				}
			});
		}

		return eventSender;
	}

	// time left until the next full refresh, at most one week
	public final long getAllAppsDelay() {
		final long lastRefreshTime = getSettings().get(AppSettings2.appCategoriesRefreshTime);
		long delay = 0;
		// A stored time of 0 gives the full week. Example: a refresh 2 days ago gives 604800000 -
		// 172800000 = 432000000 ms, which is 5 days. One 9 days ago goes negative and is clamped
		// to 0, so the timer fires at once. A stored time in the future is clamped to a week.
		if (lastRefreshTime != 0) {
			delay = 604800000L - (getPresenter(AndroidVersion.class).getCurrentTime() - lastRefreshTime);
		} else {
			delay = 604800000L;
		}
		if (delay > 604800000L) {
			delay = 604800000L;
		}
		if (delay < 0) {
			delay = 0;
		}
		return delay;
	}

	// time left until the next refresh of unresolved apps, at most one day
	public final long getUnresolvedAppsDelay() {
		final long lastRefreshTime = getSettings().get(AppSettings2.appCategoriesUnresolvedRefreshTime);
		long delay = 0;
		// The same clamping over 86400000 ms: a run 6 hours ago gives 86400000 - 21600000 =
		// 64800000 ms; more than a day ago gives 0.
		if (lastRefreshTime != 0) {
			delay = 86400000L - (getPresenter(AndroidVersion.class).getCurrentTime() - lastRefreshTime);
		} else {
			delay = 86400000L;
		}
		if (delay > 86400000L) {
			delay = 86400000L;
		}
		if (delay < 0) {
			delay = 0;
		}
		return delay;
	}

	@Handler(declaredIn = EventKeys.class, key = "${1605}")
	public void removeAppByPackage(String pkg) {
		// Delegates to AppPackageHelper with the name as given; the index is not changed here.
		getPresenter(AppPackageHelper.class).openPackageArchive(pkg);
	}

	@Handler(declaredIn = AppEvents.class, key = "${1520}")
	public void onAppInstalled(final AppPackage event) {
		// If the package is no longer installed, the event is handled as an uninstall instead of
		// scheduling an install task.
		if (getPresenter(AppPackageHelper.class).isPackageInstalled(event.getKey())) {
			getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.APPLICATION_INSTALLED, event.getKey()));
		} else {
			onAppUninstalled(event.getKey());
		}
	}

	@Handler(declaredIn = AppEvents.class, key = "${1519}")
	public void onAppAdded(final AppPackage packageResolveData) {
		notifyPermissionChanged(packageResolveData);
		getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.APPLICATION_INSTALLED, packageResolveData.getKey()));
	}

	@Handler(declaredIn = AppEvents.class, key = "${1521}")
	public void onAppUninstalled(final String pkg) {
		getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.APPLICATION_UNINSTALLED, pkg));
	}

	public void onAppsRefreshed(List<AppPackage> list) {
		// Indexing comes first so getApp and getAppList already see the new entries when
		// subscribers react. The event carries only the filterFlagSet subset, while callbacks get
		// the whole list.
		indexApplications(list);
		getViewModel2(SettingsStorage.class).publish(AppEvents.appsRefreshedEvent, ItemFilters.filterFlagSet(list));
		notifyPendingCallbacks(list);
	}

	@Handler(declaredIn = AppEvents.class, key = "${1548}")
	public void onDeviceAdminAppsRefreshRequested() {
		getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.REFRESH_ALL_DEVICE_ADMIN_APPS));
	}

	@Handler(declaredIn = AppEvents.class, key = "${1508}")
	public void onAllAppsRequested() {
		requestRefreshAllApps();
	}

	public void requestRefreshAllApps() {
		getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.REFRESH_ALL_APPS));
	}

	public void requestRefreshAppCategories() {
		getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.REFRESH_ALL_APP_CATEGORIES));
	}

	public final void periodicRefreshAllApps() {
		requestRefreshAppCategories();
		// Cancelling before rescheduling leaves one pending run, with a fixed week delay rather
		// than getAllAppsDelay.
		allAppsTimer.cancel();
		allAppsTimer.schedule(604800000L);
	}

	public void requestRefreshUnresolvedCategories() {
		getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.REFRESH_UNRESOLVED_APP_CATEGORIES));
	}

	public final void periodicRefreshUnresolvedApps() {
		requestRefreshUnresolvedCategories();
		// Same pattern as periodicRefreshAllApps with a fixed one-day delay.
		unresolvedAppsTimer.cancel();
		unresolvedAppsTimer.schedule(86400000L);
	}

	public void resetEventSender() {
		this.eventSender = null;
	}

	@Handler(declaredIn = EventKeys.class, key = "${1604}")
	public void resolveAppPermissions(String pkg) {
		// The task gets the name as passed; only the index lookup uses the lower-cased form. An
		// unindexed package only gets the task.
		getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.RESOLVE_APPLICATION_PERMISSIONS, pkg));
		pkg = pkg.toLowerCase();
		if (appsByName.containsKey(pkg)) {
			appsByName.get(pkg).resetFlags(true);
		}
	}

	@Handler(declaredIn = EventKeys.class, key = "${1603}")
	public void onPermissionCategoryResolved(int cat) {
		getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.RESOLVE_PERMISSION_CATEGORY, cat));
		// Iterates the copy returned by getAppList, calling consumeFlag on each indexed app with
		// the category.
		for (AppPackage app : getAppList()) {
			app.consumeFlag(cat);
		}
	}

	public final void scheduleRefresh() {
		// isRefreshEnabled returns true here; a subclass overriding it to return false keeps both
		// timers unscheduled.
		if (isRefreshEnabled()) {
			allAppsTimer.schedule(getAllAppsDelay());
			unresolvedAppsTimer.schedule(getUnresolvedAppsDelay());
		}
	}

	public void notifyPermissionChanged(AppPackage packageResolveData) {
		// A package not recently installed forwards step 1, a recently installed one forwards step
		// 0.
		getViewModel2(ScanEventForwarder.class).forwardStep(!getPresenter(AppPackageHelper.class).isRecentlyInstalled(packageResolveData.getKey()) ? 1 : 0);
	}

	public final void indexApplications(List<AppPackage> list) {
		if (list != null) {
			for (AppPackage app : list) {
				// A later entry with the same lower-cased key replaces an earlier one, so
				// "Com.App" and "com.app" end up as one entry.
				appsByName.put(app.getKey().toLowerCase(), app);
			}
		}
	}

	@Handler(declaredIn = AppEvents.class, key = "${1523}")
	public void onPackageAdded(LowercaseKeyValue event) {
		// The key is looked up as given, without toLowerCase. An unindexed or unresolved package
		// other than the own one is published and scheduled for install.
		String packageName = event.getKey();

		// skip the own package and packages that are already resolved
		if (!packageName.equals(getPresenter(AppPackageHelper.class).getOwnPackageName())
				&& (!appsByName.containsKey(packageName)
				|| !appsByName.get(packageName).isResolved())) {
			getViewModel2(SettingsStorage.class).publish(AppEvents.packageAddedEvent, event);
			getViewModel2(TaskScheduler2.class).schedule(getEventSenderInstance(), new AppTask(AppTaskType.APPLICATION_INSTALLED, event.getKey()));
		}
	}

	public static void refreshCache(AppListManager manager, List<AppPackage> list) {
		// Only indexes, unlike onAppsRefreshed, which also publishes and answers callbacks.
		manager.indexApplications(list);
	}


}
