package unnamed;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * Android device admin manager
 */
public class DeviceAdminManager extends BaseDetector implements SessionCallbacks {

    /**
     * Both fields are created lazily by their getters on first use and then reused.
     */
    public DevicePolicyManager devicePolicyManager = null;
    public ComponentName adminComponent = null;

    public Class<? extends DeviceAdminReceiver> receiverClass;


    public DeviceAdminManager(Class<? extends DeviceAdminReceiver> rcvClass) {
        receiverClass = rcvClass;
    }

    /**
     * Returns <code>true</code> if internal device storage is encrypted, <code>false</code> otherwise
     *
     * @return <code>true</code> if internal device storage is encrypted, <code>false</code> otherwise
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean isStorageEncrypted() {
        // Stays false below API 14 and when any exception is thrown.
        boolean result = false;

        try {
            int status = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                status = getDevicePolicyManager().getStorageEncryptionStatus();
                // Every status other than unsupported or inactive counts as encrypted, so
                // ENCRYPTION_STATUS_ACTIVATING does too.
                result = status != DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED
                        && status != DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE;
            }
        } catch (SecurityException ex) {
            // NOP
        } catch (Exception ex) {
            Logger3.error(DeviceAdminManager.class, "${1232}", ex);
        }

        return result;
    }

    /**
     * Returns <code>true</code> if device is secured with a secure password or pin, <code>false</code> otherwise
     *
     * @return <code>true</code> if device is secured with a secure password or pin, <code>false</code> otherwise
     */
    public boolean isDeviceSecure() {
        boolean result;

        // On API 16 and later the keyguard answers directly; older versions fall back to the
        // password probe, which temporarily changes this admin's quality policy.
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            result = isKeyguardSecure2();
        } else {
            result = checkPasswordSecurity();
        }

        return result;
    }

    /**
     * Returns <code>true</code> if the password meets the specified quality requirements set by the device policy, <code>false</code> otherwise
     *
     * @return <code>true</code> if the password meets the specified quality requirements of the active admin.
     */
    public boolean isPasswordSufficient() {
        try {
            return getDevicePolicyManager().isActivePasswordSufficient();
        } catch (SecurityException ex) {
            // NOP
        } catch (Exception ex) {
            Logger3.error(DeviceAdminManager.class, "${1240}", ex);
        }

        // Reached only after an exception, so a check that cannot run is reported as sufficient.
        return true;
    }

    /**
     * Lock device
     */
    public void lockDevice() {
        try {
            // lockNow is called only while this admin is active; any Throwable is logged, never
            // rethrown.
            if (isAdminActive2()) {
                getDevicePolicyManager().lockNow();
            }
        } catch (Throwable ex) {
            Logger3.error(DeviceAdminManager.class, "${1266}", ex);
        }
    }

    /**
     * Removes admin rights for this app
     */
    public void removeAdmin() {
        try {
            // A SecurityException is ignored silently; other failures are only logged.
            getDevicePolicyManager().removeActiveAdmin(getAdminComponent());
        } catch (SecurityException ex) {
            // NOP
        } catch (Exception ex) {
            Logger3.error(DeviceAdminManager.class, "${1230}", ex);
        }
    }

    /**
     * Sets the quality of the password (pin, pattern or password).
     *
     * @param quality The new desired quality. Must be one of PASSWORD_QUALITY_ constants.
     * @return <code>true</code> if operation was successful, <code>false</code> otherwise
     */
    public boolean setPasswordQuality2(int quality) {
        try {
            getDevicePolicyManager().setPasswordQuality(getAdminComponent(), quality);
            return true;
        } catch (IllegalArgumentException ex) {
            // NOP
        } catch (SecurityException ex) {
            // NOP
        } catch (Exception ex) {
            Logger3.error(DeviceAdminManager.class, "${1241}", ex);
        }

        // Reached on IllegalArgumentException or SecurityException without logging, and after
        // logging any other exception.
        return false;
    }

    /**
     * Check password security of current profile
     *
     * @return <code>true</code> if password meets security policy, <code>false</code> if not
     */
    public final boolean checkPasswordSecurity() {
        // Stays true when the current quality cannot be read (-1); in that case no policy is
        // changed.
        boolean result = true;
        int currentPasswordQuality = getPasswordQuality2();

        if (currentPasswordQuality != -1) {
            int requiredQuality = getRequiredPasswordQuality();

            // Try to activate the required password quality
            boolean qualitySet = setPasswordQuality2(requiredQuality);

            // Fall back to the lowest quality if the required one could not be set
            if (!qualitySet) {
                setPasswordQuality2(DevicePolicyManager.PASSWORD_QUALITY_SOMETHING);
            }

            // Must be read while the raised quality is in effect, before the previous quality is
            // restored.
            result = isPasswordSufficient();

            // Restore the previous password quality after the policy check
            setPasswordQuality2(currentPasswordQuality);
        }

        return result;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final boolean isKeyguardSecure2() {
        // Called only from isDeviceSecure on API 16 and later.
        return ((KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
    }

    /**
     * Wipe all user data from device
     *
     * @param wipeExternalStorage <code>true</code> to wipe external storage
     */
    public void wipeDevice(boolean wipeExternalStorage) {
        try {
            // External storage is wiped only on request; a failure is logged and not rethrown.
            int wipeFlags = wipeExternalStorage ? DevicePolicyManager.WIPE_EXTERNAL_STORAGE : 0;
            getDevicePolicyManager().wipeData(wipeFlags);
        } catch (Exception ex) {
            Logger3.error(DeviceAdminManager.class, "${1264}", ex);
        }
    }

    /**
     * Returns the first active admin of the given package, or null when none matches, the list is
     * null or an error occurs.
     */
    public ComponentName getActiveAdminByPackage(String packageName) {
        ComponentName foundAdmin = null;
        try {
            //only for android 8 or greater
            if (AndroidVersion.getSdkInt() >= Build.VERSION_CODES.FROYO) {
                DevicePolicyManager dpm = (DevicePolicyManager) ServiceLocator2.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
                List<ComponentName> admins = dpm.getActiveAdmins();

                // getActiveAdmins returns null when no admin is active.
                if (admins != null) {
                    for (ComponentName admin : admins) {
                        if (admin.getPackageName().equals(packageName)) {
                            foundAdmin = admin;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger3.error(AppPackageHelper.class, "${1265}", e);
        }

        return foundAdmin;
    }

    public Class<? extends DeviceAdminReceiver> getReceiverClass() {
        return receiverClass;
    }

    public final ComponentName getAdminComponent() {
        if (adminComponent == null) {
            adminComponent = new ComponentName(getApplicationContext(), receiverClass);
        }

        return adminComponent;
    }

    public final DevicePolicyManager getDevicePolicyManager() {
        if (devicePolicyManager == null) {
            devicePolicyManager = (DevicePolicyManager) getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        }

        return devicePolicyManager;
    }

    /**
     * Returns the password quality as set by setPasswordQuality(ComponentName, int)
     *
     * @return PASSWORD_QUALITY_ constant, or -1 if it could not be read
     */
    public int getPasswordQuality2() {
        // -1 signals an unreadable quality; checkPasswordSecurity relies on it to skip the probe.
        int result = -1;

        try {
            result = getDevicePolicyManager().getPasswordQuality(getAdminComponent());
        } catch (SecurityException ex) {
            // NOP
        } catch (Exception ex) {
            Logger3.error(DeviceAdminManager.class, "${1242}", ex);
        }

        return result;
    }

    public final int getRequiredPasswordQuality() {
        // PASSWORD_QUALITY_BIOMETRIC_WEAK exists only from API 14, so older versions use
        // PASSWORD_QUALITY_SOMETHING.
        return AndroidVersion.getSdkInt() < Build.VERSION_CODES.ICE_CREAM_SANDWICH ? DevicePolicyManager.PASSWORD_QUALITY_SOMETHING
                : DevicePolicyManager.PASSWORD_QUALITY_BIOMETRIC_WEAK;
    }

    /**
     * Returns <code>true</code> if the camera is available, <code>false</code> otherwise
     *
     * @return <code>true</code> if the camera is available, <code>false</code> otherwise
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean isCameraEnabled() {
        boolean result = true;

        try {
            // A null admin asks whether any active admin has disabled the camera.
            result = !getDevicePolicyManager().getCameraDisabled(null);
        } catch (SecurityException ex) {
            // By default - camera should be enabled
        } catch (Exception ex) {
            Logger3.error(DeviceAdminManager.class, "${1233}", ex);
        }

        return result;
    }

    /**
     * Returns <code>true</code> if admin is active for this application, <code>false</code> otherwise
     *
     * @return <code>true</code> if admin is active for this application, <code>false</code> otherwise
     */
    public boolean isAdminActive2() {
        boolean result = false;

        try {
            // Reports false whenever the check throws.
            result = getDevicePolicyManager().isAdminActive(getAdminComponent());
        } catch (SecurityException ex) {
            // NOP
        } catch (Exception ex) {
            Logger3.error(DeviceAdminManager.class, "${1229}", ex);
        }

        return result;
    }
}
