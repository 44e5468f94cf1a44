/*
 * Lists the device checks and lazily maps each one to the settings item that represents it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum CheckType {
    LOCATION_SERVICES, GPS_SATELLITES, SCREEN_LOCK, MOBILE_DATA, GOOGLE_PLAY_SERVICES, EXTERNAL_SD_CARD;

    public static HashMap<CheckType, AbstractSettingsItem> providers;

    public static Map<CheckType, AbstractSettingsItem> getProviders() {
        // The map is null until the first getProviders call builds it, and later calls reuse the
        // same instance.
        if (providers == null){
            providers = new HashMap<>();
            // Each of the six constants gets exactly one entry.
            providers.put(LOCATION_SERVICES, new ConnectedHomeLocationPolicy());
            providers.put(GPS_SATELLITES, new ProtectionStatusItem());
            providers.put(SCREEN_LOCK, new ProtectionStatusProvider());
            providers.put(GOOGLE_PLAY_SERVICES, new DefaultPolicy());
            providers.put(MOBILE_DATA, new RegistrationGate());
            providers.put(EXTERNAL_SD_CARD, new ExternalSdCardItem());
        }
        return providers;
    }
}
