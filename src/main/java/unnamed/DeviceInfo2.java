package unnamed;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Facts about this device: its identifiers (the stored device id, IMEI, Android id), model, OS
 * version, CPU architecture and form factor. Registered as a component; ResponsivePage overrides
 * the form-factor and device-id rules.
 */
public class DeviceInfo2 extends BaseDetector implements SessionCallbacks {
    public enum CpuArchitecture {
        ARM_32("arm", "ARM"),
        ARM_64("arm64", "ARM64"),
        X86("x86", "x86"),
        X86_64("x86_64", "x86_64"),
        UNKNOWN("unknown", "Unknown");

        private final String value;
        private final String label;

        CpuArchitecture(String value, String label) {
            this.value = value;
            this.label = label;
        }

        /** The short architecture key, such as "arm64". */
        public String getValue() {
            return value;
        }

        public String getName() {
            return name();
        }

        public String getLabel() {
            return label;
        }

        public static CpuArchitecture fromAbi(String abi) {
            if (abi == null) {
                return UNKNOWN;
            } else if (abi.startsWith("arm64")) {
                return ARM_64;
            } else if (abi.startsWith("armeabi")) {
                return ARM_32;
            } else if (abi.equals("x86_64")) {
                return X86_64;
            } else if (abi.equals("x86")) {
                return X86;
            }
            return UNKNOWN;
        }
    }

    private static Context getContext() {
        return ServiceLocator2.getContext();
    }

    /** The device id stored at first use; resolved and stored when there is none yet. */
    public String getDeviceId() {
        String deviceId = getStoredIdentifier();
        if (StringUtils2.isBlank(deviceId)) {
            deviceId = resolveDeviceId();
            SettingsAccess2.putValue(AppSettings2.deviceId, deviceId);
        }
        return deviceId;
    }

    /** The stored device id as it is, "" when none was stored. */
    public String getStoredIdentifier() {
        String deviceId = SettingsAccess2.getValue(AppSettings2.deviceId);
        return deviceId != null ? deviceId : "";
    }

    /** The id of this device now: its IMEI where it can be read, else its Android id. */
    public String resolveDeviceId() {
        try {
            return readImei();
        } catch (WifiException e) {
            return getAndroidId();
        }
    }

    /** The device id hashed with SHA-1, in URL-safe Base64. */
    public String getEncodedDeviceId() {
        return Base64.encodeToString(sha1(getDeviceId()), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public String getAndroidId() {
        String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : "";
    }

    /**
     * Reads the IMEI from the telephony service; throws when there is no phone, no permission,
     * or the system (API 29+) no longer hands it out.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String readImei() throws WifiException {
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        try {
            if (telephonyManager != null) {
                imei = AndroidVersion.isAtLeast(26) ? telephonyManager.getImei() : telephonyManager.getDeviceId();
            }
        } catch (SecurityException e) {
            throw new WifiException();
        }
        if (StringUtils2.isBlank(imei)) {
            throw new WifiException();
        }
        return imei;
    }

    /** The stored IMEI, read and stored when there is none yet; "" when it can't be read. */
    public String getImei() {
        String imei = SettingsAccess2.getValue(AppSettings2.deviceImei);
        if (StringUtils2.isBlank(imei)) {
            try {
                imei = readImei();
                SettingsAccess2.putValue(AppSettings2.deviceImei, imei);
            } catch (WifiException e) {
                imei = "";
            }
        }
        return imei;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** SHA-1 (hex) of the OS build fingerprint: tells OS builds apart without naming them. */
    public String getHashedOsVersion() {
        StringBuilder hex = new StringBuilder();
        for (byte b : sha1(Build.FINGERPRINT)) {
            hex.append(String.format(Locale.US, "%02x", b));
        }
        return hex.toString();
    }

    public String getLocaleTag() {
        return Locale.getDefault().toLanguageTag();
    }

    /** The supported ABIs, most preferred first, joined with ",". */
    public String getCpuAbis() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    public CpuArchitecture getCpuArchitecture() {
        return Build.SUPPORTED_ABIS.length > 0 ? CpuArchitecture.fromAbi(Build.SUPPORTED_ABIS[0]) : CpuArchitecture.UNKNOWN;
    }

    /** True on a tablet: a large or extra-large screen. */
    public boolean hasFeatureFlag() {
        int size = getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isTelevision() {
        UiModeManager uiModeManager = (UiModeManager) getContext().getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    private static byte[] sha1(String text) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
