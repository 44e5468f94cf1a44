/*
 * Keeps the app-lock view of installed packages in a case-insensitive map from package name to
 * LockedAppInfo. Two persisted ';'-joined lists, protected and non-categorized, decide each app's
 * state when the map is rebuilt. Scan results, installs and removals update both the map and those
 * lists. After each change the map's values are posted to LiveData, and publishAppList
 * re-registers the packages to watch. Start and finish events coming back through
 * ItemEventListener either hand a protected app to the interceptor or manage a per-level exclusion
 * session. refreshProtection ties handler scheduling and map loading to isEnabled.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ProtectedAppsManager extends AbstractFeatureHandler implements ScanRepository, ItemEventListener {
    /**
     * Passed to scheduleAll with the current enabled state on every refreshProtection.
     */
    public static final List<CommandType<?>> SUPPORTED_EVENTS =
            Arrays.asList(
                    PreferenceKeys2.RULE_SETTING,
                    PreferenceKeys2.LIST_SETTING_4,
                    PreferenceKeys2.KEY_SETTING_11);

    /**
     * Ignores case, so "com.Example" and "com.example" share one entry. Also holds
     * SILENTLY_PROTECTED entries for packages shared with a protected app.
     */
    public final Map<String, LockedAppInfo> protectedApps = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * Each post carries a new ArrayList of the map's values, so observers never hold the live map
     * view.
     */
    public final MutableLiveValue<List<LockedAppInfo>> protectedAppsLiveData = new MutableLiveValue<>();
    /**
     * Exclusion filter built lazily by addExclusion; null means nothing is excluded. setScanLevel
     * clears it so that the next filter matches the new level.
     */
    public StringFilter session = null;

    @Override
    public void onPrepare() {
        super.onPrepare();
        refreshProtection();
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return ScanRepository.class;
    }

    @Override
    public void setEnabled(boolean enabled) {
        getStateComponent().put(AppLockSettings.appLockEnabled, enabled);
        refreshProtection();
    }

    @Override
    public boolean isEnabled() {
        // Needs both the stored switch and a premium license; switching on without the license
        // keeps protection off.
        return getStateComponent().get(AppLockSettings.appLockEnabled) && getFeatureToggles().isPremiumLicense();
    }

    @Override
    public boolean isRunning() {
        return getStateComponent().get(AppLockSettings.appLockNightModeEnabled);
    }

    @Override
    public void setRunning(boolean running) {
        getStateComponent().put(AppLockSettings.appLockNightModeEnabled, running);
    }

    public static void refreshApps(ProtectedAppsManager protectedAppsManager, List<AppPackage> appInfo) {
        protectedAppsManager.loadApplications(appInfo);
    }

    public final void reloadProtectedApps() {
        // Cleared first, so the map stays empty until the load below delivers its filtered list to
        // loadApplications.
        protectedApps.clear();

        SettingsValue applications = getCoreComponent().enqueue(SettingKeys3.settingsValueKey).getResult();
        applications.load(new ObserverCallback<List<AppPackage>>() {
            @Override
            public void onChanged(List<AppPackage> applications) {
                super.onChanged(applications);
                refreshApps(ProtectedAppsManager.this, ItemFilters.filterFlagSet(applications));
            }
        }
        );
    }


    public final void refreshProtection() {
        boolean protectionEnabled = isEnabled();
        // Handler scheduling, the intruder alert refresh and the map reload all follow the one
        // enabled value read above.
        getCoreComponent().scheduleAll(this, SUPPORTED_EVENTS, protectionEnabled);
        getProtectionSettings().refreshEnabledState();
        if (protectionEnabled) {
            reloadProtectedApps();
        } else {
            // When disabled, the watch registration is withdrawn and the non-categorized list
            // reset, but the stored protected list is kept.
            cancelAppListRequest();
            getStateComponent().reset(AppLockSettings.appLockNonCategorizedPackages);
        }

        getRefresher().refresh();
    }

    @Handler(
            declaredIn = PreferenceKeys2.class,
            key = "${1476}")
    public void onRefreshRequested(LicenseType2 licenseType) {
        refreshProtection();
    }

    public final void loadApplications(List<AppPackage> applications) {
        for (AppPackage currentApp : applications) {
            String packageName = currentApp.getKey();
            // The app's own package is never entered in the map.
            if (packageName.equalsIgnoreCase(AppInfo.getContextPackageName())) {
                continue;
            }
            LockedAppInfo application = new LockedAppInfo(packageName, currentApp.getPackageName());
            LockedAppInfo.ProtectionState protectedApplicationState;
            // Non-categorized wins when a package sits in both stored lists. These lists compare
            // names exactly, unlike the case-insensitive map.
            if (getNonCategorizedList().contains(packageName)) {
                protectedApplicationState = LockedAppInfo.ProtectionState.NON_CATEGORIZED;
            } else if (getProtectedList().contains(packageName)) {
                protectedApplicationState = LockedAppInfo.ProtectionState.PROTECTED;
                // Shared packages enter as SILENTLY_PROTECTED. A later iteration for one of them
                // overwrites that entry with its own state.
                Set<String> sharedPackages = SharedPackages.getSharedPackagesFor(packageName);
                for (String pack : sharedPackages) {
                    protectedApps.put(pack, new LockedAppInfo(pack, packageName, currentApp.getPackageName(), LockedAppInfo.ProtectionState.SILENTLY_PROTECTED));
                }
            } else {
                protectedApplicationState = LockedAppInfo.ProtectionState.UNPROTECTED;
            }
            application.setProtectionState(protectedApplicationState);
            protectedApps.put(packageName, application);
        }
        protectedAppsLiveData.postValue(new ArrayList<>(protectedApps.values()));
        publishAppList();
    }

    /*
     * service providing methods
     */
    @Override
    public void addScanResult(LockedAppInfo app) {
        String packageName = app.getPackageName();
        // A scanned app leaves the non-categorized list whether it ends up protected or not.
        removeNonCategorizedApp(packageName);
        if (app.isProtected()) {
            addProtectedApp(packageName);
            for (String pack : SharedPackages.getSharedPackagesFor(packageName)) {
                protectedApps.put(pack, new LockedAppInfo(pack, packageName, app.getApplicationName(), LockedAppInfo.ProtectionState.SILENTLY_PROTECTED));
            }
            // +1 here and -1 in the other branch under the same code 600, so protecting then
            // unprotecting an app nets zero.
            getStatistics().forwardResult(600, 1);
            getProtectionObserver().showError(packageName);
            getLogger().dispatchTracked(AppLockLog.class, "App added to protected", packageName);
        } else {
            removeProtectedApp(packageName);
            for (String pack : SharedPackages.getSharedPackagesFor(packageName)) {
                protectedApps.remove(pack);
            }
            getStatistics().forwardResult(600, -1);
            getProtectionObserver().showMessage(packageName);
            getLogger().dispatchTracked(AppLockLog.class, "App removed from protected", packageName);
        }
        // The scanned entry replaces any previous one for the package, after its shared packages
        // were added or removed.
        protectedApps.put(packageName, app);
        publishAppList();
    }

    @Override
    public void setScanLevel(int scanLevel) {
        getStateComponent().put(AppLockSettings.sessionExpirationType, scanLevel);
        // Dropping the filter makes addExclusion build one of the new level's type next time.
        session = null;
    }

    @Override
    public int getScanCount() {
        return getStateComponent().get(AppLockSettings.sessionExpirationType);
    }

    @Override
    public boolean isExcluded(String packageName) {
        if (session != null) {
            // Any member of the package's group counts: if a sibling is in the session, this
            // package is excluded too.
            for (String app : SharedPackages.getPackageGroup(packageName)) {
                if (session.contains(app)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void addExclusion(String packageName) {
        int scanLevel = getScanCount();
        if (session == null) {
            // The stored level picks the filter type. 0 gives DefaultStringFilter, 2 gives
            // SessionRegistry, and any other value gives UniqueStringFilter. The filter is kept
            // until setScanLevel clears it.
            switch (scanLevel) {
                case 0:
                    session = new DefaultStringFilter();
                    break;
                case 2:
                    session = new SessionRegistry();
                    break;
                default:
                    session = new UniqueStringFilter();
            }
        }
        // Logs only when add reports a change.
        if (session.add(packageName)) {
            getLogger().dispatchTracked(AppLockLog.class, "SESSION ACTIVATED", scanLevel, packageName);
        }
    }

    @Override
    public void removeExclusion(String packageName) {
        if (session != null && session.remove(packageName)) {
            getLogger().dispatchTracked(AppLockLog.class, "SESSION DEACTIVATED", packageName);
        }
    }

    @Override
    public LiveData<List<LockedAppInfo>> getScanResults() {
        // Posts a fresh snapshot on every call, so a new observer starts with current data.
        protectedAppsLiveData.postValue(new ArrayList<>(protectedApps.values()));
        return protectedAppsLiveData;
    }

    @Handler(
            declaredIn = PreferenceKeys2.class,
            key = "${1502}")
    @InactiveHandler
    public void onSessionReset() {
        removeExclusion(null);
    }

    @Handler(
            declaredIn = PreferenceKeys2.class,
            key = "${1519}")
    @InactiveHandler
    public void onApplicationAdded(AppPackage app) {
        String packageName = app.getKey();
        // ignore own package, apps already listed and non-launchable apps
        if (packageName.equalsIgnoreCase(AppInfo.getContextPackageName()) || protectedApps.get(packageName) != null || !app.isLaunchable()) {
            return;
        }
        LockedAppInfo application = new LockedAppInfo(packageName, app.getPackageName());
        // With the lock manager on, a new app waits in the stored non-categorized list; otherwise
        // it is simply unprotected.
        if (getLockManager().isEnabled()) {
            application.setProtectionState(LockedAppInfo.ProtectionState.NON_CATEGORIZED);
            addNonCategorizedApp(packageName);
        } else {
            application.setProtectionState(LockedAppInfo.ProtectionState.UNPROTECTED);
        }
        protectedApps.put(packageName, application);
        this.protectedAppsLiveData.postValue(new ArrayList<>(protectedApps.values()));
        publishAppList();
    }

    @Handler(
            declaredIn = PreferenceKeys2.class,
            key = "${1553}")
    @InactiveHandler
    public void onApplicationsRemoved(List<AppPackage> apps) {
        // Matches are gathered first and removed from the map afterwards. Packages the map does
        // not know are skipped, and nothing is posted when none matched.
        List<LockedAppInfo> list = new ArrayList<>();
        for (AppPackage app : apps) {
            String packageName = app.getKey();
            LockedAppInfo protectedApp = protectedApps.get(packageName);
            if (protectedApp != null) {
                list.add(protectedApp);
                removeNonCategorizedApp(packageName);
                removeProtectedApp(packageName);
            }
        }
        if (!list.isEmpty()) {
            for (LockedAppInfo app : list) {
                String packageName = app.getPackageName();
                // Removal also drops the silently protected entries of the package's shared
                // packages.
                protectedApps.remove(packageName);
                Set<String> sharedPackages = SharedPackages.getSharedPackagesFor(packageName);
                for (String pack : sharedPackages) {
                    protectedApps.remove(pack);
                }
            }

            this.protectedAppsLiveData.postValue(new ArrayList<>(protectedApps.values()));
            publishAppList();
        }
    }

    public final void addProtectedApp(String packageName) {
        // Read, change, write back. For example, stored "a;b" plus c is written as "a;b;c".
        List<String> protectedApps = getProtectedList();
        protectedApps.add(packageName);
        getStateComponent().put(AppLockSettings.appLockProtectedPackages, StringUtils2.join(protectedApps, ";"));
    }

    public final void removeProtectedApp(String packageName) {
        List<String> protectedApps = getProtectedList();
        protectedApps.remove(packageName);
        getStateComponent().put(AppLockSettings.appLockProtectedPackages, StringUtils2.join(protectedApps, ";"));
    }

    public final void addNonCategorizedApp(String packageName) {
        List<String> nonCategorizedApps = getNonCategorizedList();
        nonCategorizedApps.add(packageName);
        getStateComponent().put(AppLockSettings.appLockNonCategorizedPackages, StringUtils2.join(nonCategorizedApps, ";"));
    }

    public final void removeNonCategorizedApp(String packageName) {
        List<String> nonCategorizedApps = getNonCategorizedList();
        nonCategorizedApps.remove(packageName);
        getStateComponent().put(AppLockSettings.appLockNonCategorizedPackages, StringUtils2.join(nonCategorizedApps, ";"));
    }

    public final void publishAppList() {
        // Withdraws the previous registration before building a new one. An empty result leaves
        // nothing registered.
        cancelAppListRequest();
        boolean appLockEnabled = getLockManager().isEnabled();
        List<String> applicationsList = new ArrayList<>();
        for (LockedAppInfo app : protectedApps.values()) {
            boolean categorized = app.isProtected() || app.isNonCategorized();
            // Protected and non-categorized apps always count; candidates count only while the
            // lock manager is enabled.
            if (categorized || (app.isCandidate() && appLockEnabled)) {
                applicationsList.add(app.getPackageName());
            }
        }

        if (!applicationsList.isEmpty()) {
            // Excluded packages are appended only to a non-empty list.
            applicationsList.addAll(ExcludedActivities.getExcludedPackages());
            getRegistrar().onKeysUpdated(applicationsList, this);
        }
    }

    public final void cancelAppListRequest() {
        getRegistrar().onSelected(this);
    }

    @Override
    public void onItemsChanged(List<LowercaseKeyValue> changedItems) {
        EventHelper.notifyItemsChanged(this, changedItems);
    }

    @Override
    public void onItemSelected(LowercaseKeyValue keyValue) {
        // Selection and removal events both run the start path; updates run the finish path.
        onAppStarted(keyValue);
    }

    @Override
    public void onItemRemoved(LowercaseKeyValue keyValue) {
        onAppStarted(keyValue);
    }

    @Override
    public void onItemUpdated(LowercaseKeyValue keyValue) {
        onAppFinished(keyValue);
    }

    public final void onAppStarted(LowercaseKeyValue item) {
        boolean keyguardLocked = getScreenState().isKeyguardLocked();
        // A locked keyguard or a filtered item skips all handling except the log line at the end.
        if (!keyguardLocked && !getAppFilter().isFiltered(item)) {
            String applicationName = item.getKey();
            if (!isExcluded(applicationName)) {
                LockedAppInfo app = protectedApps.get(applicationName);
                if (app != null) {
                    if (app.isProtected() || app.isNonCategorized()) {
                        getProtectionInterceptor().setListener(app);
                    } else if (app.isCandidate()) {
                        if (getLockManager().isEnabled()) {
                            // Candidates reach the lock manager only while it is enabled.
                            getLockManager().onStateChanged(app);
                        }
                    }
                }
            } else {
                // An already excluded app is not looked up; it is passed to addExclusion again
                // instead.
                addExclusion(applicationName);
            }
        }
        getLogger().dispatchTracked(AppLockLog.class, "APPLICATION STARTED", item.getKey());
    }

    public final void onAppFinished(LowercaseKeyValue item) {
        String applicationName = item.getKey();
        LockedAppInfo app = protectedApps.get(applicationName);
        if (app != null) {
            if (app.isProtected() || app.isNonCategorized()) {
                // Only protected or non-categorized apps leave the exclusion session when they
                // finish.
                removeExclusion(applicationName);
            }
        }
        getLogger().dispatchTracked(AppLockLog.class, "APPLICATION FINISHED", applicationName);
    }

    /*
     * utils
     */
    public final ScreenStateProvider getScreenState() {
        return getPresenter(ScreenStateProvider.class);
    }

    public final AppFilter getAppFilter() {
        return getRouter(AppFilter.class);
    }

    public final VersionCheckController getProtectionInterceptor() {
        return getRouter(VersionCheckController.class);
    }

    public final ToggleFeature getLockManager() {
        return getRouter(ToggleFeature.class);
    }

    public final ProtectionRefresher getRefresher() {
        return getRouter(ProtectionRefresher.class);
    }

    public final IntruderAlertFeature getProtectionSettings() {
        return (IntruderAlertFeature) getRouter(IntruderAlert.class);
    }

    public final EventDispatcher2 getLogger() {
        return getViewModel2(EventDispatcher2.class);
    }

    public final ScanEventForwarder getStatistics() {
        return getViewModel2(ScanEventForwarder.class);
    }

    public final ScanCallback getRegistrar() {
        return getRouter(ScanCallback.class);
    }

    public final MessageView getProtectionObserver() {
        return getRouter(MessageView.class);
    }

    public final LicenseState2 getFeatureToggles() {
        return getViewModel2(LicenseState2.class);
    }

    public final List<String> getProtectedList() {
        // Parsed from the stored ';'-joined string on every call. Changes persist only when joined
        // and stored back, as the add and remove helpers do.
        return StringUtils2.splitToList(getStateComponent().get(AppLockSettings.appLockProtectedPackages), ";");
    }

    public final List<String> getNonCategorizedList() {
        return StringUtils2.splitToList(getStateComponent().get(AppLockSettings.appLockNonCategorizedPackages), ";");
    }
}
