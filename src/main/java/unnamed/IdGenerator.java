package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * The app's identifiers for its custom configuration: the key of the bundled default config
 * (res/raw/custom.xml is stored encrypted with it), the key of the config this device writes
 * (tied to the installation: package and Android id), and the product version in reports.
 */
public final class IdGenerator {
    /** The key res/raw/custom.xml is encrypted with (CipherUtil: AES, SHA-1 of the key). */
    public static final String BUNDLED_KEY = "custom-config-defaults";

    private IdGenerator() {
    }

    public static String getBundledKey() {
        return BUNDLED_KEY;
    }

    public static String getLocalKey() {
        Context context = ServiceLocator2.getContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return context.getPackageName() + ":" + (androidId != null ? androidId : "");
    }

    public static String getVersion() {
        return new AndroidVersion().getVersionName();
    }
}
