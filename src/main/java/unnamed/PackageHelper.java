package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads installed packages from the package manager into AppPackage entries, as AppPackageHelper
 * lists them: primary text the APK path, secondary text the package name, note the version name,
 * flag 2 set on every entry and flag 1 (enabled) for system apps, like getVendorPackages.
 */
public class PackageHelper {
    public final PackageManager manager;

    public PackageHelper() {
        this.manager = ServiceLocator2.getContext().getPackageManager();
    }

    /**
     * The entry of an installed package, or null when it is not installed. With withSize the
     * entry's size is the size of its APK file.
     */
    public AppPackage getAppDetails(String packageName, boolean withSize) {
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            ApplicationInfo appInfo = info.applicationInfo;
            String label = String.valueOf(appInfo.loadLabel(manager));
            AppPackage app = new AppPackage(label, appInfo.sourceDir, appInfo.packageName, info.versionName, info.versionCode);
            app.setEnabled((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            app.setUid(appInfo.uid);
            if (withSize && appInfo.sourceDir != null) {
                app.setSize(new File(appInfo.sourceDir).length());
            }
            return app;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (Throwable ex) {
            Logger3.error(PackageHelper.class, ex);
            return null;
        }
    }

    /**
     * The entry of an installed package without its size, or null.
     */
    public FileEntry getAppInfo(String packageName) {
        return getAppDetails(packageName, false);
    }

    /**
     * Whether the package is one of the maker's apps (the prefixes getVendorPackages lists).
     */
    public boolean isVendorPackage(String packageName) {
        return packageName != null
                && (packageName.startsWith("com.quanorix.ems") || packageName.startsWith("com.quanorix.endpoint"));
    }

    /**
     * The packages with an activity for the dial action, each once.
     */
    public List<String> getDialerPackages() {
        List<String> result = new ArrayList<>();
        try {
            for (ResolveInfo info : manager.queryIntentActivities(new Intent(Intent.ACTION_DIAL), 0)) {
                String packageName = info.activityInfo.packageName;
                if (!result.contains(packageName)) {
                    result.add(packageName);
                }
            }
        } catch (Throwable ex) {
            Logger3.error(PackageHelper.class, ex);
        }
        return result;
    }
}
