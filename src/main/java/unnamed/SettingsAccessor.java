/*
 * Reads two configuration values through view models from getViewModel2: a ConfigStringSource
 * value, which becomes an empty string when null, and the ecpUsername entry of the
 * PropertyStoreAdapter.
 */
package unnamed;

public class SettingsAccessor extends ComponentBase {
    public final ConfigStringSource getSessionStore() {
        return getViewModel2(ConfigStringSource.class);
    }

    public final PropertyStoreAdapter getSettingsStore() {
        return getViewModel2(PropertyStoreAdapter.class);
    }

    public String getStringOrEmpty() {
        String result = getSessionStore().getConfigValue();
        if (result != null) {
            return result;
        }
        return "";
    }

    public String getStoredValue() {
        return getSettingsStore().get(AppSettings2.ecpUsername);
    }
}
