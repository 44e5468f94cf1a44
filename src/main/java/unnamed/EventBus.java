package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * Registers and finds the application's services by class (the AppComponentRegistry store), and
 * reads the device state that the security audit and the connection checks watch: mobile data,
 * Wi-Fi, unknown sources and USB debugging.
 */
public class EventBus extends BaseDetector implements SessionCallbacks {

    /**
     * Observer types of registerObserver.
     */
    public static final int UNKNOWN_SOURCES = 1;
    public static final int USB_DEBUGGING = 2;
    public static final int MOBILE_DATA = 4;

    public static <T> void register(Class<T> type, T instance) {
        AppComponentRegistry.getInstance().register(type, instance);
    }

    public static <T> T get(Class<T> type) {
        return AppComponentRegistry.getInstance().get(type);
    }

    private static Context getAppContext() {
        return AppComponentRegistry.getInstance().getContext();
    }

    /**
     * Whether a mobile data connection is up.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) : null;
        return info != null && info.isConnected();
    }

    public static boolean isWifiEnabled() {
        WifiManager manager = (WifiManager) getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager != null && manager.isWifiEnabled();
    }

    public static boolean isMobileDataEnabled() {
        return Settings.Global.getInt(getAppContext().getContentResolver(), "mobile_data", 1) == 1;
    }

    /**
     * Switches Wi-Fi; the system ignores this from Android 10 on.
     */
    public static void setEnabled(boolean enabled) {
        WifiManager manager = (WifiManager) getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            manager.setWifiEnabled(enabled);
        }
    }

    /**
     * Lets the Wi-Fi radio join any saved network again: every configured network is enabled, none preferred over
     * the others. WakeLockGuard.release (the locked device keeping itself online) does it once before it switches
     * Wi-Fi on. From Android 10 on the system hands apps no saved networks, so nothing changes there.
     */
    public static void initialize() {
        WifiManager manager = (WifiManager) getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> networks = manager != null ? manager.getConfiguredNetworks() : null;
        if (networks != null) {
            for (WifiConfiguration network : networks) {
                manager.enableNetwork(network.networkId, false);
            }
        }
    }

    /**
     * Whether the phone can use mobile data at all: its SIM is ready (RegistrationGate, the mobile
     * data check, is offered only then).
     */
    public static boolean isRegistrationAvailable() {
        TelephonyManager manager = (TelephonyManager) getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Whether apps from unknown sources may be installed.
     */
    public static boolean getUnknownSourcesState() {
        return Settings.Secure.getInt(getAppContext().getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }

    /**
     * Whether USB debugging is on.
     */
    public static boolean getStateValue() {
        return Settings.Global.getInt(getAppContext().getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    /**
     * Runs the event each time the watched setting (UNKNOWN_SOURCES, USB_DEBUGGING or MOBILE_DATA)
     * changes, until the returned observer is unregistered.
     */
    public static ContentObserver registerObserver(int type, Setting<ConfigValue, ?> event) {
        Uri uri = type == UNKNOWN_SOURCES
                ? Settings.Secure.getUriFor(Settings.Secure.INSTALL_NON_MARKET_APPS)
                : type == MOBILE_DATA
                ? Settings.Global.getUriFor("mobile_data")
                : Settings.Global.getUriFor(Settings.Global.ADB_ENABLED);
        ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                EventBus3.createTask(event);
            }
        };
        getAppContext().getContentResolver().registerContentObserver(uri, false, observer);
        return observer;
    }

    public static void unregisterObserver(ContentObserver observer) {
        ContentResolver resolver = getAppContext().getContentResolver();
        resolver.unregisterContentObserver(observer);
    }
}
