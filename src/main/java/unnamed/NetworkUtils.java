package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * The device's network connection, from ConnectivityManager. Registered as a component.
 */
public class NetworkUtils extends BaseDetector implements SessionCallbacks {
    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) ServiceLocator2.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = getConnectivityManager();
        return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    }

    @SuppressWarnings("deprecation")
    public boolean hasInternetConnection() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isWifiConnected() {
        return hasInternetConnection() && getConnectionType() == ConnectionType.WIFI;
    }

    @SuppressWarnings("deprecation")
    public ConnectionType getConnectionType() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectionType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return ConnectionType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return ConnectionType.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return ConnectionType.ETHERNET;
            default:
                return ConnectionType.OTHER;
        }
    }

    /** False when Data Saver keeps this app from using data in the background (Android 7+). */
    public boolean isBackgroundDataAllowed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        return getConnectivityManager().getRestrictBackgroundStatus()
                != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /**
     * Turns mobile data on or off through the hidden ConnectivityManager call; where the system
     * does not allow it, nothing changes.
     */
    public void setMobileDataEnabledState(boolean enabled) {
        ReflectionHelper.callMethod(getConnectivityManager(), "setMobileDataEnabled", enabled);
    }
}
