/*
 * Keeps a local store of launcher packages (appDao) in step with what is installed, and enriches
 * entries from ContentRatingClient when the network is up and the user is activated. Work arrives
 * as AppTask objects through matches. It opens the DAO, dispatches on the task type, writes
 * results back into the task, and returns false for unknown types or a failed DAO. Full refreshes
 * turn the installed and stored lists into maps keyed by package name. They then insert the
 * missing packages, update the changed ones and mark removed ones as uninstalled, in that order.
 * Environment components are reached by forwarding to ComponentAccessKt.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ApplicationListController extends TaskWorker<AppTask> implements ComponentProvider4 {

    public final InstalledAppDao appDao;
    /**
     * Read once from settings in the constructor and passed to every rating lookup.
     */
    public String userCountry;
    /**
     * Stays null when built with initRatingClient false. Rating lookups then return an empty list,
     * and the configure and fallback-URL steps are skipped.
     */
    public ContentRatingClient ratingClient = null;

    public ApplicationListController(InstalledAppDao appDao) {
        this(appDao, true);
    }

    public ApplicationListController(InstalledAppDao appDao, boolean initRatingClient) {
        this.appDao = appDao;

        if (initRatingClient) {
            this.ratingClient = createRatingClient();
        }

        refreshRatingClient();
        this.userCountry = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.userCountry);
    }

    public ContentRatingClient createRatingClient() {
        ContentRatingClient cacc = new ContentRatingClient();
        // Configured from the active user's mime type and path. LICENSE_CHANGED repeats this
        // through refreshRatingClient.
        cacc.configure(ActiveUser.getUser().getMimeType(), ActiveUser.getUser().getPath());

        return cacc;
    }

    /**
     * Keys by package name. If two entries share a name, the later one replaces the earlier.
     */
    public final Map<String, AppPackage> toPackageMap(List<AppPackage> appPackages) {
        Map<String, AppPackage> map = new HashMap<>();
        for (AppPackage info : appPackages) {
            map.put(info.getPackageName(), info);
        }

        return map;
    }

    /**
     * Returns the client's list, or an empty list when there is no client, no connection or no
     * activated user. Callers store only what comes back here.
     */
    public List<AppPackage> resolveRatings(List<AppPackage> installedList) {
        List<AppPackage> result = new LinkedList<>();

        // Use external service only if there is connection.
        if (ratingClient != null && isNetworkAvailable() && ActiveUser.isActivated()) {
            result = ratingClient.fetchAll(installedList, userCountry);
        }

        return result;
    }

    public List<AppPackage> getInstalledPackages() {
        return getPresenter(AppPackageHelper.class).getLauncherPackages();
    }

    public final List<AppPackage> getStoredPackages() {
        return appDao.getAll();
    }

    /**
     * Returns null both when the helper knows no such package and when it reports the package as
     * invalid.
     */
    public AppPackage findInstalledPackage(String packageName) {
        AppPackage installedInfo = getPresenter(AppPackageHelper.class).getPackageByName(packageName);
        if (installedInfo == null) {
            return null;
        }
        if (!installedInfo.isValid()) {
            return null;
        }

        return installedInfo;
    }

    public final void insertPackages(List<AppPackage> installedList) {
        // An empty list is skipped so the DAO is not called with nothing to insert.
        if (!installedList.isEmpty()) {
            appDao.insertAll(installedList);
        }
    }

    public boolean isNetworkAvailable() {
        NetworkUtils networkMonitor = getPresenter(NetworkUtils.class);
        return networkMonitor.hasInternetConnection();
    }

    public void refreshRatingClient() {
        if (ratingClient != null) {
            ratingClient.configure(ActiveUser.getUser().getMimeType(), ActiveUser.getUser().getPath());
        }
    }

    @Override
    public boolean matches(AppTask task) {
        // The DAO is opened before each task. If it reports failure, the database is deleted and
        // the task is reported as not handled.
        appDao.open();
        if (!appDao.isFailed()) {
            switch (task.getType()) {
                // Initialization.
                case INITIALIZE_INSTALLED_APPLICATIONS_DB:
                    List<AppPackage> initList = getInstalledPackages();
                    // Initialization wipes the stored table first, so the fresh list with cleared
                    // flags fully replaces it.
                    appDao.deleteAll();
                    for (AppPackage installedApp : initList) {
                        installedApp.resetFlags(false);
                    }

                    resolveRatings(initList);

                    appDao.insertAll(initList);
                    task.setResults(initList);
                    break;

                case REFRESH_ALL_DEVICE_ADMIN_APPS:
                    // Only updates packages present in both maps. Nothing is inserted or marked
                    // removed here, unlike REFRESH_ALL_APPS.
                    updateChangedPackages(toPackageMap(getInstalledPackages()), toPackageMap(getStoredPackages()));
                    task.setResults(getStoredPackages());
                    break;

                // Complete refresh and permission resolution.
                case REFRESH_ALL_APPS:
                    List<AppPackage> refreshList = getInstalledPackages();
                    refreshAllPackages(refreshList);
                    task.setResults(getStoredPackages());
                    break;

                case APPLICATION_INSTALLED:
                    // get package name and check validity
                    String installedPkgName = (String) task.getData();

                    // resolve if package exists in cache. If not return
                    AppPackage resolvedInfo = findInstalledPackage(installedPkgName);
                    // An unknown or invalid package ends the case with no result, but matches
                    // still returns true.
                    if (resolvedInfo == null) {
                        break;
                    }

                    AppPackage oldInfo = appDao.findByPackageName(installedPkgName);
                    // Carries the stored flags over to the fresh entry before it is written. With
                    // no stored row, the flags are reset.
                    copyInstallState(oldInfo, resolvedInfo);
                    resolveRatings(Arrays.asList(resolvedInfo));

                    if (oldInfo == null) {
                        appDao.insert(resolvedInfo);
                    } else {
                        appDao.update(resolvedInfo);
                    }

                    task.setSingleResult(resolvedInfo);
                    break;

                case APPLICATION_UNINSTALLED:
                    // get package name and check validity
                    String uninstalledPkgName = (String) task.getData();
                    AppPackage uninstalledInfo = appDao.findByPackageName(uninstalledPkgName);
                    if (uninstalledInfo != null) {
                        // The row is kept and only marked uninstalled, so its flags and categories
                        // survive a reinstall.
                        uninstalledInfo.setInstalled(false);
                        appDao.update(uninstalledInfo);
                        task.setSingleResult(uninstalledInfo);
                    }
                    break;

                case GET_ALL_APPLICATIONS:
                    task.setResults(getStoredPackages());
                    break;

                case RESOLVE_APPLICATION_PERMISSIONS:
                    String packageName = (String) task.getData();
                    // Scans stored packages for the first name match. That entry is reset and
                    // saved only when it still has flags.
                    for (AppPackage appInfo : getStoredPackages()) {
                        if (appInfo.getPackageName().equals(packageName)) {
                            if (!appInfo.hasNoFlags()) {
                                appInfo.resetFlags(true);
                                appDao.update(appInfo);
                                task.setSingleResult(appInfo);
                            }
                            break;
                        }
                    }
                    break;

                case RESOLVE_PERMISSION_CATEGORY:
                    int perm = (Integer) task.getData();
                    List<AppPackage> result = new LinkedList<>();
                    for (AppPackage pi : getStoredPackages()) {
                        // Packages for which consumeFlag returns true are collected. Only those
                        // are written back and returned.
                        if (pi.consumeFlag(perm)) {
                            result.add(pi);
                        }
                    }

                    appDao.updateAll(result);
                    task.setResults(result);
                    break;

                case REFRESH_ALL_APP_CATEGORIES:
                    task.setResults(resolveAllCategories());
                    break;

                case REFRESH_UNRESOLVED_APP_CATEGORIES:
                    task.setResults(resolveUnknownCategories());
                    break;

                case LICENSE_CHANGED:
                    // Reconfigures the client for the new license user before retrying the
                    // packages whose category is still unknown.
                    refreshRatingClient();
                    task.setResults(resolveUnknownCategories());
                    break;

                case SET_APPLICATIONS_CATEGORIES_RESOLVER_BACKUP_URL_TAG_ID:
                    if (ratingClient != null) {
                        // Without a client the URL is dropped, and the task gets no results.
                        ratingClient.setFallbackUrl((String) task.getData());
                    }
                    break;

                default:
                    // Operation type is not handled by this worker.
                    return false;
            }

            return true;
        } else {
            appDao.deleteDatabase2();
            return false;
        }
    }

    public final List<AppPackage> resolveAllCategories() {
        // Asks for ratings of every stored package and writes back only the entries the client
        // returned.
        List<AppPackage> result = resolveRatings(getStoredPackages());
        appDao.updateAll(result);

        return result;
    }

    public final List<AppPackage> resolveUnknownCategories() {
        // Restricts the lookup to stored packages whose category is UNKNOWN.
        List<AppPackage> unknown = ItemFilters.filterByType(getStoredPackages(), AppPackage.AppCategory.UNKNOWN);
        List<AppPackage> result = resolveRatings(unknown);

        appDao.updateAll(result);
        return result;
    }

    public final void copyInstallState(AppPackage source, AppPackage target) {
        if (source == null) {
            // With no earlier record, the new entry's flags are reset instead of copied.
            target.resetFlags(false);
        } else {
            if (source.getUid() != target.getUid()) {
                // Worked example: source uid 0b0100, target uid 0b0011 and source flags 0b0110
                // give (0b0011 & 0b0110) | (~0b0100 & 0b0011) = 0b0010 | 0b0011 = 0b0011. Bits set
                // only in the target uid are switched on, and the remaining source flags are kept
                // only where the target uid has bits.
                int uidDifference = ~source.getUid() & target.getUid();
                target.setFlags((target.getUid() & source.getFlags2()) | uidDifference);
            } else {
                target.setFlags(source.getFlags2());
            }
        }
    }

    /**
     * Fills only the category, type and access level that are UNKNOWN on the fresh entry, keeping
     * values resolved earlier. A null source changes nothing.
     */
    public final void copyMissingAttributes(AppPackage source, AppPackage target) {
        if (source == null) {
            return;
        }

        if (target.getCategory() == AppPackage.AppCategory.UNKNOWN) {
            target.setCategory(source.getCategory());
        }

        if (target.getType2() == AppPackage.AppType.UNKNOWN) {
            target.setType(source.getType2());
        }

        if (target.getAccessLevel() == AppPackage.AccessLevel.UNKNOWN) {
            target.setAccessLevel(source.getAccessLevel());
        }
    }

    public final void refreshAllPackages(List<AppPackage> refreshAppList) {

        Map<String, AppPackage> installedApps = toPackageMap(refreshAppList);
        Map<String, AppPackage> cachedApps = toPackageMap(getStoredPackages());

        // All three steps use the stored snapshot taken above. Packages inserted in the first step
        // are therefore not treated as changed or removed in the later steps.
        insertMissingPackages(installedApps, cachedApps);
        updateChangedPackages(installedApps, cachedApps);
        markRemovedPackages(installedApps, cachedApps);
    }

    public final void updatePackages(List<AppPackage> changed) {
        if (changed.isEmpty() == false) {
            this.appDao.updateAll(changed);
        }
    }

    public final void updateChangedPackages(Map<String, AppPackage> installedApps, Map<String, AppPackage> cachedApps) {
        List<AppPackage> changed = new LinkedList<>();
        // Only packages both installed and stored are examined. The fresh object receives the
        // stored state and is written only if it then differs from the stored one by equals.
        for (AppPackage freshInfo : installedApps.values()) {

            // Resolve cached info if it exists and reset flags.
            if (cachedApps.containsKey(freshInfo.getPackageName())) {
                AppPackage cachedInfo = cachedApps.get(freshInfo.getPackageName());
                copyInstallState(cachedInfo, freshInfo);
                copyMissingAttributes(cachedInfo, freshInfo);

                // Update only if the cached info differs.
                if (!cachedInfo.equals(freshInfo)) {
                    changed.add(freshInfo);
                }
            }
        }

        updatePackages(changed);
    }

    public final void insertMissingPackages(Map<String, AppPackage> installedApps, Map<String, AppPackage> cachedApps) {
        List<AppPackage> missing = new LinkedList<>();
        for (AppPackage freshInfo : installedApps.values()) {
            if (!cachedApps.containsKey(freshInfo.getPackageName())) {
                missing.add(freshInfo);
            }
        }

        insertPackages(missing);

        if (!missing.isEmpty()) {
            // Resolve the categories that are still unknown.
            resolveUnknownCategories();
        }
    }

    public final void markRemovedPackages(Map<String, AppPackage> installedApps, Map<String, AppPackage> cachedApps) {
        List<AppPackage> removed = new LinkedList<>();
        for (AppPackage cachedInfo : cachedApps.values()) {
            // Only entries still marked installed but absent from the installed map are flagged.
            // The stored objects themselves are mutated and then saved.
            if (cachedInfo.isInstalled()) {
                if (!installedApps.containsKey(cachedInfo.getPackageName())) {
                    cachedInfo.setInstalled(false);
                    removed.add(cachedInfo);
                }
            }
        }

        updatePackages(removed);
    }

    /* Delegation interface. */

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> viewModel) {
        // The cast is unchecked, so a mismatched type surfaces as a ClassCastException where the
        // result is used.
        return (T) ComponentAccessKt.getFeature(this, viewModel);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> componentCoreCls) {
        return (T) ComponentAccessKt.getComponent(this, componentCoreCls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> coordinator) {
        return (T) ComponentAccessKt.getModule(this, coordinator);
    }
}
