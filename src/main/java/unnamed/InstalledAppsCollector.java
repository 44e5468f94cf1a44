/*
 * Runs in the background to build an ApplicationAudit for each installed package that requests
 * permissions. Each audit combines granted-permission flags with a trusted bit (1024) and an
 * active device admin bit (256), plus a character map with vendor, launchable and system bits.
 * Packages starting with com.quanorix. are dropped. The package and policy managers must be set
 * before the task runs. If a call throws, it is logged, and the audits gathered so far are still
 * passed to updateResult.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

public class InstalledAppsCollector extends BackgroundTask {
    public DevicePolicyManager devicePolicyManager;
    public PackageManager packageManager;
    public String trustedPackageFilter;

    /**
     * Matches on package name only, so any admin component from the package counts.
     */
    public static boolean containsPackage(@NonNull List<ComponentName> list, String packageName) {
        for (ComponentName componentName : list) {
            if (componentName.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTrustedPackage(String packageName) {
        // With the filter "com.a.b, com.c.d" the entries are com.a.b and com.c.d; com.a matches
        // neither, because only whole entries are compared.
        for (String entry : this.trustedPackageFilter.split("[^A-Za-z0-9_.]+")) {
            if (entry.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public void setTrustedPackages(String packageFilter) {
        this.trustedPackageFilter = packageFilter;
    }

    public void setDevicePolicyManager(DevicePolicyManager devicePolicyManager) {
        this.devicePolicyManager = devicePolicyManager;
    }

    public void setPackageManager(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public void doInBackground() {
        LinkedList audits = new LinkedList();
        try {
            // 4096 is PackageManager.GET_PERMISSIONS, which fills the requestedPermissions and
            // requestedPermissionsFlags read below.
            List<PackageInfo> installedPackages = this.packageManager.getInstalledPackages(4096);
            // May be null; the admin bit is then left as getGrantedFlags produced it.
            List<ComponentName> activeAdmins = this.devicePolicyManager.getActiveAdmins();
            for (PackageInfo packageInfo : installedPackages) {
                String[] requestedPermissions = packageInfo.requestedPermissions;
                // Packages that request no permissions produce no audit.
                if (requestedPermissions != null) {
                    int grantedFlags = PermissionFlags.getGrantedFlags(requestedPermissions, packageInfo.requestedPermissionsFlags);
                    ApplicationAudit applicationAudit = new ApplicationAudit(packageInfo.packageName);
                    applicationAudit.setAppName(String.valueOf(packageInfo.applicationInfo.loadLabel(this.packageManager)));
                    applicationAudit.setPermissionMap(PermissionFlags.getFlags(requestedPermissions));
                    // 1024 marks trusted packages, 256 active device admins
                    if (!StringUtils2.isBlank(this.trustedPackageFilter) && isTrustedPackage(packageInfo.packageName)) {
                        grantedFlags |= 1024;
                    } else {
                        // -1025 is ~1024, which clears the trusted bit whatever getGrantedFlags
                        // set. The match above compares whole entries of the filter string,
                        // split on characters that cannot occur in a package name.
                        grantedFlags &= -1025;
                    }
                    if (activeAdmins != null) {
                        if (containsPackage(activeAdmins, packageInfo.packageName)) {
                            grantedFlags |= 256;
                        } else {
                            // -257 is ~256, which clears the admin bit.
                            grantedFlags &= -257;
                        }
                    }
                    applicationAudit.setPermissionMapGranted(grantedFlags);
                    // Bit 1 marks the vendor's own packages; for example, com.quanorix.app starts
                    // at 1 and other packages start at 0.
                    int characterFlags = applicationAudit.getPackageName().startsWith("com.quanorix.") ? 1 : 0;
                    if (this.packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                        // Bit 8 marks packages that have a launcher entry.
                        characterFlags |= 8;
                    }
                    int appFlags = packageInfo.applicationInfo.flags;
                    // ApplicationInfo flag bits 1 and 128 are FLAG_SYSTEM and
                    // FLAG_UPDATED_SYSTEM_APP, so bit 2 covers system apps, including updated
                    // ones.
                    if ((appFlags & 1) != 0 || (appFlags & 128) != 0) {
                        characterFlags |= 2;
                    }
                    applicationAudit.setApplicationCharacterMap(characterFlags);
                    // Audits with bit 1 are left out, so the vendor's own packages never reach the
                    // result.
                    if (!applicationAudit.hasApplicationCharacterFlag(1)) {
                        audits.add(applicationAudit);
                    }
                }
            }
        } catch (Throwable th) {
            Logger3.error(getClass(), "${215}", th);
        }
        // Runs after the try block, so a failure part-way through still delivers the audits
        // collected up to that point.
        updateResult(audits);
    }
}
