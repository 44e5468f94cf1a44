/*
 * Wraps the app's PackageManager to query installed packages and APK files, map permissions to
 * display groups, and start install, uninstall and launch intents. Most lookups catch each
 * Throwable, log it through Logger3 and return a default (null, 0, false, an empty string) or
 * whatever list was built before the failure, so callers must check results instead of expecting
 * exceptions. Per-package details come from a new PackageHelper made in each call. List builders
 * such as getAllPackages, getLauncherPackages and getViewIntentHandlers drop repeated package
 * names first. The only state shared between calls is permissionGroupMap, which
 * findPermissionGroup fills on first use.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppPackageHelper extends BaseDetector implements SessionCallbacks {
    /**
     * Maps a permission name to a (group key, label string resource id) pair; it stays null until
     * findPermissionGroup first runs, then it is filled once and reused.
     */
    public Map<String, Pair<String, Integer>> permissionGroupMap;
    /**
     * In each pair, first becomes the KeyValuePair2 key and second is the resource id that
     * findPermissionGroup resolves into the label text.
     */
    public Pair<String, Integer> cameraPermission = new Pair<>("CAMERA", ResourceIds16.cameraGroupLabel);
    public Pair<String, Integer> contactsPermission = new Pair<>("CONTACTS", ResourceIds16.contactsGroupLabel);
    public Pair<String, Integer> locationPermission = new Pair<>("LOCATION", ResourceIds16.locationGroupLabel);
    public Pair<String, Integer> phonePermission = new Pair<>("PHONE", ResourceIds16.phoneGroupLabel);
    public Pair<String, Integer> smsPermission = new Pair<>("SMS", ResourceIds16.smsGroupLabel);
    public Pair<String, Integer> storagePermission = new Pair<>("STORAGE", ResourceIds16.storageGroupLabel);
    /**
     * Reuses the location label resource but keeps its own key, so ACTIVITY_RECOGNITION is shown
     * under the location label yet can be told apart by key.
     */
    public Pair<String, Integer> activityRecognitionPermission = new Pair<>("ACTIVITY_RECOGNITION", ResourceIds16.locationGroupLabel);
    /**
     * On devices below API 23, isPermissionGranted checks only these permissions and reports every
     * other permission as granted.
     */
    public List<String> smsAndCallPermissions = Arrays.asList(new String[]{"android.permission.RECEIVE_SMS", "android.permission.RECEIVE_MMS", "android.permission.READ_SMS", "android.permission.SEND_SMS", "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG"});

    public boolean shouldShowRationale() {
        return false;
    }

    /**
     * The package name is the scheme-specific part of the intent data: data
     * package:com.example.app yields com.example.app. An intent with no data gives null.
     */
    public AppPackage getPackageFromIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            return getPackageByName(data.getEncodedSchemeSpecificPart());
        }
        return null;
    }

    /**
     * Always passes true as the flag that findPackage hands on to getAppDetails.
     */
    public AppPackage getPackageByName(String packageName) {
        return findPackage(packageName, true);
    }

    /**
     * A new PackageHelper is built on every call, and the flag reaches getAppDetails unchanged.
     */
    public AppPackage findPackage(String packageName, boolean includeCacheSize) {
        return new PackageHelper().getAppDetails(packageName, includeCacheSize);
    }

    /**
     * Returns null when the file cannot be parsed as a package or any error is thrown; errors are
     * logged.
     */
    public final ApplicationInfo getApplicationInfoFromArchive(String apkPath) {
        ApplicationInfo appInfo = null;
        try {
            // Info read from an archive carries no file paths, so both
            // source dirs are set to the APK. Without them loadLabel and loadIcon cannot reach the
            // archive's resources.
            PackageInfo packageInfo = getManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                appInfo = packageInfo.applicationInfo;
                appInfo.sourceDir = apkPath;
                appInfo.publicSourceDir = apkPath;
            }
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1299}", ex);
        }
        return appInfo;
    }

    /**
     * Returns 0 if the own package cannot be read.
     */
    public int getInstalledVersionCode() {
        int versionCode = 0;
        try {
            // Looks up this app's own installed package through getOwnPackageName; a failed lookup
            // leaves the default 0.
            PackageInfo packageInfo = getManager().getPackageInfo(getOwnPackageName(), PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1290}", ex);
        }
        return versionCode;
    }

    /**
     * Works like getInstalledVersionCode but parses the APK at the given path; an unreadable or
     * non-APK file gives 0.
     */
    public int getArchiveVersionCode(String archive) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = getManager().getPackageArchiveInfo(archive, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1297}", ex);
        }
        return versionCode;
    }

    /**
     * The empty-string default only covers failures: a parsed archive with no versionName returns
     * that null value as it is.
     */
    public String getArchiveVersionName(String archive) {
        String versionName = "";
        try {
            PackageInfo packageInfo = getManager().getPackageArchiveInfo(archive, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1298}", ex);
        }
        return versionName;
    }

    /**
     * Resolves the activities that can VIEW a fixed https address and keeps one entry per package.
     * Resolve order decides which entry is kept.
     */
    public List<ResolveInfo> getViewIntentHandlers() {
        return distinctByPackage(queryActivities(new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example"))));
    }

    /**
     * Scans every installed package and keeps those whose names start with either of the two
     * vendor prefixes, leaving out this app itself.
     */
    public LinkedList<AppPackage> getVendorPackages() {
        LinkedList<AppPackage> result = new LinkedList<>();
        try {
            PackageManager manager = getManager();
            // The try wraps the whole loop, so a failure on one package ends the scan and returns
            // the entries gathered before it.
            for (PackageInfo info : manager.getInstalledPackages(0)) {
                if ((info.packageName.startsWith("com.quanorix.ems") || info.packageName.startsWith("com.quanorix.endpoint")) && !info.packageName.equals(getOwnPackageName())) {
                    AppPackage appInfo = new AppPackage((String) info.applicationInfo.loadLabel(manager), info.applicationInfo.sourceDir, info.applicationInfo.packageName, info.versionName, info.versionCode);
                    boolean isSystemApp = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    // The enabled flag of each entry is set from FLAG_SYSTEM, so it is true only
                    // for vendor apps installed as system apps.
                    appInfo.setEnabled(isSystemApp);
                    result.add(appInfo);
                }
            }
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1300}", ex);
        }
        return result;
    }

    /**
     * Returns null when the archive cannot be parsed or the lookup throws.
     */
    public String getArchivePackageName(String archive) {
        String packageName = null;
        try {
            PackageInfo packageInfo = getManager().getPackageArchiveInfo(archive, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                packageName = packageInfo.applicationInfo.packageName;
            }
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1296}", ex);
        }
        return packageName;
    }

    public final PackageManager getManager() {
        return getApplicationContext().getPackageManager();
    }

    public String getOwnPackageName() {
        return getApplicationContext().getPackageName();
    }

    /**
     * From API 29 the answer comes from the fixed table in findPermissionGroup. Below that, the
     * group named in PermissionInfo.group is loaded and its label is read from the platform.
     */
    public KeyValuePair2 getPermissionGroup(String permission) {
        KeyValuePair2 group = null;
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.Q)) {
            return findPermissionGroup(permission);
        }
        try {
            PackageManager manager = getManager();
            // An unknown permission or group ends in NameNotFoundException and returns null
            // without logging. Any other failure is logged and also returns null.
            PermissionInfo info = manager.getPermissionInfo(permission, 0);
            PermissionGroupInfo groupInfo = manager.getPermissionGroupInfo(info.group, 0);
            return new KeyValuePair2(groupInfo.name, groupInfo.loadLabel(manager).toString());
        } catch (PackageManager.NameNotFoundException e) {
            return group;
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1293}", ex);
            return group;
        }
    }

    /**
     * Looks the permission up in a fixed table. For example, android.permission.CALL_PHONE yields
     * key PHONE with the phone group label text, while a permission missing from the table is
     * logged as a warning and yields key UNDEFINED with an empty label.
     */
    public final KeyValuePair2 findPermissionGroup(String permission) {
        // Built on the first call only; later calls reuse the same map.
        if (this.permissionGroupMap == null) {
            this.permissionGroupMap = new HashMap<>();
            this.permissionGroupMap.put("android.permission.READ_CONTACTS", this.contactsPermission);
            this.permissionGroupMap.put("android.permission.WRITE_CONTACTS", this.contactsPermission);
            this.permissionGroupMap.put("android.permission.ACCESS_FINE_LOCATION", this.locationPermission);
            this.permissionGroupMap.put("android.permission.ACCESS_COARSE_LOCATION", this.locationPermission);
            this.permissionGroupMap.put("android.permission.ACCESS_BACKGROUND_LOCATION", this.locationPermission);
            this.permissionGroupMap.put("android.permission.CAMERA", this.cameraPermission);
            this.permissionGroupMap.put("android.permission.SEND_SMS", this.smsPermission);
            this.permissionGroupMap.put("android.permission.READ_SMS", this.smsPermission);
            this.permissionGroupMap.put("android.permission.RECEIVE_SMS", this.smsPermission);
            this.permissionGroupMap.put("android.permission.READ_CALL_LOG", this.phonePermission);
            this.permissionGroupMap.put("android.permission.WRITE_CALL_LOG", this.phonePermission);
            this.permissionGroupMap.put("android.permission.PROCESS_OUTGOING_CALLS", this.phonePermission);
            this.permissionGroupMap.put("android.permission.CALL_PHONE", this.phonePermission);
            this.permissionGroupMap.put("android.permission.ANSWER_PHONE_CALLS", this.phonePermission);
            this.permissionGroupMap.put("android.permission.READ_PHONE_STATE", this.phonePermission);
            this.permissionGroupMap.put("android.permission.READ_EXTERNAL_STORAGE", this.storagePermission);
            this.permissionGroupMap.put("android.permission.WRITE_EXTERNAL_STORAGE", this.storagePermission);
            this.permissionGroupMap.put("android.permission.ACTIVITY_RECOGNITION", this.activityRecognitionPermission);
        }
        Pair<String, Integer> pair = this.permissionGroupMap.get(permission);
        if (pair != null) {
            // The label resource is resolved on each call rather than stored, so the text follows
            // the current resources.
            return new KeyValuePair2(pair.first, ResourceHelper.getString2(pair.second.intValue()));
        }
        Logger3.warn(AppPackageHelper.class, "${1294}", permission);
        return new KeyValuePair2("UNDEFINED", "");
    }

    /**
     * For example, on API 22 android.permission.CAMERA returns true with no check, while
     * android.permission.READ_SMS still goes through checkSelfPermission.
     */
    public boolean isPermissionGranted(String permission) {
        boolean granted = false;
        try {
            // Below API 23 permissions are granted at install, so only the SMS/call list is
            // checked. Any exception counts as not
            // granted.
            if ((!AndroidVersion.isAtLeast(Build.VERSION_CODES.M) && !this.smsAndCallPermissions.contains(permission)) || ContextCompat.checkSelfPermission(getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1292}", ex);
            return granted;
        }
    }

    public List<AppPackage> getInstalledPackagesFiltered() {
        // Passes every installed package, built with false as the getAppDetails flag, through
        // ItemFilters.filterByFlags with the arguments 1 and 0.
        return ItemFilters.filterByFlags(getAllPackages(false), 1, 0);
    }

    /**
     * Keeps entries without flag 1, which PackageHelper sets for system apps (AppPackage.isSystem).
     * getSystemApplications takes the complement from the same source.
     */
    public List<FileEntry> getUserApplications() {
        LinkedList<FileEntry> result = new LinkedList<>();
        try {
            List<ApplicationInfo> packages = getManager().getInstalledApplications(0);
            PackageHelper helper = new PackageHelper();
            // The try wraps the whole loop, so one failing package ends the scan with the entries
            // collected so far.
            for (ApplicationInfo appInfo : packages) {
                // getAppInfo may return null for a package it cannot describe; such packages are
                // skipped.
                FileEntry fileInfo = helper.getAppInfo(appInfo.packageName);
                if (fileInfo != null && !fileInfo.isEnabled()) {
                    result.add(fileInfo);
                }
            }
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1278}", ex);
        }
        return result;
    }

    /**
     * Keeps the first ResolveInfo seen for each package, in list order. For example, [A/.Main,
     * B/.X, A/.Other] becomes [A/.Main, B/.X]. The seen-names list is a LinkedList, so each
     * contains check scans it from the start.
     */
    public final List<ResolveInfo> distinctByPackage(List<ResolveInfo> packages) {
        List<ResolveInfo> result = new LinkedList<>();
        LinkedList<String> distinct = new LinkedList<>();
        for (ResolveInfo info : packages) {
            String packageName = info.activityInfo.packageName;
            if (!distinct.contains(packageName)) {
                result.add(info);
                distinct.add(packageName);
            }
        }
        return result;
    }

    public List<AppPackage> getSecondaryFilteredPackages() {
        // Same source as getInstalledPackagesFiltered, but the filter arguments are 2 and 1.
        return ItemFilters.filterByFlags(getAllPackages(false), 2, 1);
    }

    /**
     * Queries MAIN activities in the LAUNCHER category and builds one AppPackage per package, in
     * resolve order, so an app with several launcher icons appears once.
     */
    public List<AppPackage> getLauncherPackages() {
        List<AppPackage> result = new LinkedList<>();
        try {
            Intent intent = new Intent("android.intent.action.MAIN", (Uri) null);
            intent.addCategory("android.intent.category.LAUNCHER");
            List<ResolveInfo> activities = queryActivities(intent);
            Set<String> distinctApps = new HashSet<>();
            PackageHelper helper = new PackageHelper();
            for (ResolveInfo app : activities) {
                String packageName = app.activityInfo.packageName;
                // HashSet.add returns false for a name already seen, so repeated packages skip the
                // costly getAppDetails call.
                if (distinctApps.add(packageName)) {
                    // getAppDetails can return null; those packages are left out of the result.
                    AppPackage appInfo = helper.getAppDetails(packageName, true);
                    if (appInfo != null) {
                        result.add(appInfo);
                    }
                }
            }
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1275}", ex);
        }
        return result;
    }

    public List<FileEntry> getSystemApplications() {
        LinkedList<FileEntry> result = new LinkedList<>();
        try {
            List<ApplicationInfo> packages = getManager().getInstalledApplications(0);
            PackageHelper helper = new PackageHelper();
            for (ApplicationInfo appInfo : packages) {
                FileEntry fileInfo = helper.getAppInfo(appInfo.packageName);
                // Uses the same scan as getUserApplications but keeps the entries whose isEnabled
                // is true.
                if (fileInfo != null && fileInfo.isEnabled()) {
                    result.add(fileInfo);
                }
            }
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1277}", ex);
        }
        return result;
    }

    /**
     * Lets the system pick the handler and starts it through IntentLauncher. The new-task flag
     * lets this run from a context that is not an activity.
     */
    public void installPackageArchive(String path) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // The file URI comes from FileUriUtil, and the package-archive MIME type lets installers
        // match the intent.
        intent.setDataAndType(FileUriUtil.getFileUri(getApplicationContext(), path), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.N)) {
            // The grant lets the installer read the file URI
            // from API 24 on.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        IntentLauncher.startIntent(intent);
    }

    /**
     * Builds the same intent as installPackageArchive but pins it to one resolved handler. Any
     * exception, including a failed start, is swallowed.
     */
    public void openPackageArchive(String path) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(FileUriUtil.getFileUri(getApplicationContext(), path), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (AndroidVersion.isAtLeast(Build.VERSION_CODES.N)) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // With MATCH_DEFAULT_ONLY and no match, info stays null and the intent is started
            // unpinned, leaving the choice to the system.
            List<ResolveInfo> applications = queryIntentActivities2(intent);
            ResolveInfo info = null;
            if (applications != null && !applications.isEmpty()) {
                // Prefer a system application as the installer.
                Iterator<ResolveInfo> it = applications.iterator();
                // Takes the first handler with FLAG_SYSTEM. For example, [third-party app, system
                // installer] picks the system installer.
                while (true) {
                    if (it.hasNext()) {
                        ResolveInfo currentInfo = it.next();
                        if ((currentInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            info = currentInfo;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (info == null) {
                    // With no system handler among the results, the first entry is used; [a, b]
                    // with neither a system app picks a.
                    info = applications.get(0);
                }
            }
            if (info != null) {
                // setClassName makes the intent explicit, so only the chosen handler can receive
                // it.
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            IntentLauncher.startIntent(intent);
        } catch (Exception ignored) {
            // Ignore.
        }
    }

    public boolean isActivityAvailable(String packageName, String activityName) {
        Intent intent = new Intent();
        intent.setClassName(packageName, activityName);
        // True when an activity with exactly that component resolves. The query helper returns an
        // empty list on error, so an error gives false.
        return queryIntentActivities2(intent).size() > 0;
    }

    public boolean isPackageDisabled(String packageName) {
        boolean disabled = false;
        try {
            // True only for an installed package whose ApplicationInfo.enabled is false. Unknown
            // packages give false silently, and other errors give false after logging.
            return !getManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return disabled;
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1289}", ex);
            return disabled;
        }
    }

    public boolean isSystemPackage(String packageName) {
        boolean system = false;
        try {
            // An unknown package gives false.
            if ((getManager().getPackageInfo(packageName, 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                system = true;
            }
            return system;
        } catch (PackageManager.NameNotFoundException e) {
            return system;
        } catch (Throwable ex) {
            // Failures other than an unknown package name are logged and also give false.
            Logger3.error(AppPackageHelper.class, "${1279}", ex);
            return system;
        }
    }

    public boolean isVendorPackage(String packageName) {
        return new PackageHelper().isVendorPackage(packageName);
    }

    public boolean isViewHandlerPackage(String packageName) {
        // Rebuilds the full view-handler list on each call and matches the name against each
        // entry's getSecondaryText.
        for (AppPackage appPackage : getViewHandlerPackages()) {
            if (appPackage.getSecondaryText().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> appList = new ArrayList<>();
        try {
            // A failed query is treated as no match.
            appList = getManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1282}", ex);
        }
        return !appList.isEmpty();
    }

    public boolean isRecentlyInstalled(@NonNull String packageName) {
        long installTime = getFirstInstallTime(packageName);
        // True when the first install is less than one hour (3,600,000 ms) before TimeProvider's
        // current time. An unknown package gives an install time of 0, so the gap is the whole
        // current time and the result is false.
        return getViewModel2(TimeProvider.class).getTimeMillis() - installTime < 3600000L;
    }

    public boolean isPackageInstalled(String packageName) {
        boolean installed = false;
        try {
            // A missing package throws NameNotFoundException and returns false without logging;
            // other errors are logged.
            if (getManager().getPackageInfo(packageName, 0) != null) {
                installed = true;
            }
            return installed;
        } catch (PackageManager.NameNotFoundException e) {
            return installed;
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1288}", ex);
            return installed;
        }
    }

    public void launchApp(String packageName) {
        // Both the context and its PackageManager come from ServiceLocator2, not from
        // getApplicationContext.
        Context context = ServiceLocator2.getContext();
        PackageManager pm = ServiceLocator2.getContext().getPackageManager();
        try {
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.addCategory("android.intent.category.LAUNCHER");
                // FLAG_ACTIVITY_CLEAR_TASK clears the target's existing task
                // before launch. A package with no launch intent is silently skipped.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        } catch (Exception ignored) {
            // Ignore.
        }
    }

    @NonNull
    public List<ResolveInfo> queryActivities(Intent intent) {
        List<ResolveInfo> result = new ArrayList<>();
        // MATCH_ALL is used only when both the wrapped SDK version and
        // Build.VERSION.SDK_INT are at least 23. Below that flags stay 0.
        int flags = (AndroidVersion.getSdkVersion() < Build.VERSION_CODES.M || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ? 0 : PackageManager.MATCH_ALL;
        try {
            result.addAll(getManager().queryIntentActivities(intent, flags));
        } catch (Throwable th) {
            Logger3.error(AppPackageHelper.class, "${1283}", th);
        }
        return result;
    }

    @Nullable
    public ResolveInfo resolveActivity2(Intent intent) {
        try {
            // Returns the best match that accepts the DEFAULT category, or null when nothing
            // resolves or the call throws.
            return getManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Throwable th) {
            Logger3.error(AppPackageHelper.class, "${1285}", th);
            return null;
        }
    }

    @NonNull
    public List<ResolveInfo> queryIntentActivities2(Intent intent) {
        // Same as queryActivities but always uses MATCH_DEFAULT_ONLY, so only activities that
        // accept the DEFAULT category are returned.
        List<ResolveInfo> resolveList = new ArrayList<>();
        try {
            resolveList.addAll(getManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY));
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1284}", ex);
        }
        return resolveList;
    }

    public boolean setComponentEnabled(Class<?> component, boolean enable) {
        boolean result = true;
        try {
            // The numbers are PackageManager constants: state 1 is
            // COMPONENT_ENABLED_STATE_ENABLED, 2 is COMPONENT_ENABLED_STATE_DISABLED, and flag 1
            // is DONT_KILL_APP, so the app is not stopped by the change. Returns false only if
            // this call throws.
            getManager().setComponentEnabledSetting(new ComponentName(getApplicationContext(), component), enable ? 1 : 2, 1);
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1280}", ex);
            result = false;
        }
        return result;
    }

    /**
     * Picks one of three outcomes in order. An enabled package posts fileOperationFailed with
     * APPLICATION_CANT_BE_REMOVED. Otherwise, a package with an active device admin has its
     * processes killed and an UNINSTALL_DEVICE_ADMIN event posted. Otherwise the system uninstall
     * screen opens. A package that is both enabled and an admin gets only the error.
     */
    public void removePackage(String packageName) {
        AppPackage appInfo = getPackageByName(packageName);
        // A package that getPackageByName cannot find counts as not enabled, so it goes on to the
        // device-admin check.
        boolean appEnabled = appInfo != null && appInfo.isEnabled();
        boolean appHasDeviceAdmin = ServiceLocator2.getModule(DeviceAdminManager.class).getActiveAdminByPackage(packageName) != null;
        if (appEnabled) {
            EventBus3.createTaskWithParams(BaseKeys.fileOperationFailed, new SourcedValue(FileOperationError.APPLICATION_CANT_BE_REMOVED, appInfo.getPackageName()));
        } else if (appHasDeviceAdmin) {
            getPresenter(RunningProcessManager.class).killProcessesByPackage(packageName);
            EventBus3.createTaskWithParams(LockEvents.UNINSTALL_DEVICE_ADMIN, packageName);
        } else {
            uninstallPackage(packageName);
        }
    }

    /**
     * Opens the system uninstall confirmation for the package: URI; a null name does nothing. The
     * new-task flag is needed because the application context is not an activity.
     */
    public void uninstallPackage(String packageName) {
        if (packageName != null) {
            Uri uri = Uri.parse("package:" + packageName);
            Intent intent = new Intent("android.intent.action.DELETE", uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
    }

    /**
     * Builds one AppPackage per distinct view handler, passing false as the getAppDetails flag.
     * Any Exception ends the loop and returns what was built so far, without logging.
     */
    public final LinkedList<AppPackage> getViewHandlerPackages() {
        LinkedList<AppPackage> result = new LinkedList<>();
        try {
            List<ResolveInfo> handlers = getViewIntentHandlers();
            PackageHelper helper = new PackageHelper();
            for (ResolveInfo info : handlers) {
                AppPackage appInfo = helper.getAppDetails(info.activityInfo.packageName, false);
                if (appInfo != null) {
                    result.add(appInfo);
                }
            }
        } catch (Exception ignored) {
            // Ignore.
        }
        return result;
    }

    public List<PackageInfoHolder> getPackageInfoList() {
        LinkedList<PackageInfoHolder> packageInfo = new LinkedList<>();
        try {
            PackageManager manager = getManager();
            // For each distinct view handler, records its label, package, activity class name,
            // uid, declared content providers and versionCode.
            for (ResolveInfo viewHandler : getViewIntentHandlers()) {
                try {
                    // A handler whose package vanished between queries is
                    // skipped, not fatal.
                    PackageInfo info = manager.getPackageInfo(viewHandler.activityInfo.packageName, PackageManager.GET_PROVIDERS);
                    packageInfo.add(new PackageInfoHolder(viewHandler.loadLabel(manager).toString(), viewHandler.activityInfo.packageName, viewHandler.activityInfo.name, viewHandler.activityInfo.applicationInfo.uid, info.providers, info.versionCode));
                } catch (PackageManager.NameNotFoundException ignored) {
                    // Ignore.
                }
            }
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1281}", ex);
        }
        return packageInfo;
    }

    public final List<AppPackage> getAllPackages(boolean includeThumbs) {
        // Builds one AppPackage per installed application. The HashSet drops repeated package
        // names, and entries for which getAppDetails returns null are skipped. includeThumbs is
        // passed on as the getAppDetails flag.
        LinkedList<AppPackage> result = new LinkedList<>();
        try {
            List<ApplicationInfo> packages = getManager().getInstalledApplications(0);
            Set<String> distinctApps = new HashSet<>();
            PackageHelper helper = new PackageHelper();
            for (ApplicationInfo app : packages) {
                String packageName = app.packageName;
                if (distinctApps.add(packageName)) {
                    AppPackage appInfo = helper.getAppDetails(packageName, includeThumbs);
                    if (appInfo != null) {
                        result.add(appInfo);
                    }
                }
            }
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1276}", ex);
        }
        return result;
    }

    public List<String> getPackageNames() {
        // Returns PackageHelper's getDialerPackages list as it is.
        return new PackageHelper().getDialerPackages();
    }

    public Drawable getPackageIcon(String packageName) {
        Drawable drawable = null;
        try {
            PackageManager manager = getManager();
            // An unknown package returns null without logging; other errors are logged and also
            // return null.
            return manager.getPackageInfo(packageName, 0).applicationInfo.loadIcon(manager);
        } catch (PackageManager.NameNotFoundException e) {
            return drawable;
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1286}", ex);
            return drawable;
        }
    }

    public String getPackageLabel(String packageName) {
        String label = null;
        try {
            PackageManager manager = getManager();
            // Resolves the label through getApplicationLabel on the installed ApplicationInfo. An
            // unknown package gives null silently, and other errors give null after logging.
            return manager.getApplicationLabel(manager.getPackageInfo(packageName, 0).applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return label;
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1287}", ex);
            return label;
        }
    }

    public String getArchiveLabel(String path) {
        // Depends on getApplicationInfoFromArchive having set both source dirs, so the label is
        // read from the APK's own resources. An unreadable archive gives null.
        ApplicationInfo info = getApplicationInfoFromArchive(path);
        if (info != null) {
            return (String) info.loadLabel(getManager());
        }
        return null;
    }

    public long getFirstInstallTime(String packageName) {
        // An unknown package or a failed lookup gives 0, which isRecentlyInstalled then treats as
        // a very old install.
        long installTime = 0;
        try {
            PackageInfo packageInfo = getManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                installTime = packageInfo.firstInstallTime;
            }
            return installTime;
        } catch (PackageManager.NameNotFoundException e) {
            return installTime;
        } catch (Throwable ex) {
            Logger3.error(AppPackageHelper.class, "${1301}", ex);
            return installTime;
        }
    }
}
