/*
 * Static accessors for the current SettingsContainer and its three stores. getCurrent uses the
 * object registered in EventBus3 under FEATURE_SETTING if it is a SettingsContainer, otherwise
 * DEFAULT_INSTANCE.
 */
package unnamed;

public class SettingsAccess {
    public static PartnerBrandingConfig getConfig() {
        return getCurrent().getPrimaryStore();
    }

    public static SettingsContainer getCurrent() {
        SettingsContainer instance = SettingsContainer.DEFAULT_INSTANCE;
        StatusListener observer = EventBus3.getParams(PreferenceKeys2.FEATURE_SETTING);
        // instanceof is false for null, so a missing registration also falls back to the default
        // instance.
        return observer instanceof SettingsContainer ? (SettingsContainer) observer : instance;
    }

    public static boolean isEnabled() {
        return getStateHolder().state.isOn();
    }

    public static StateHolder2 getStateHolder() {
        return getCurrent().getSecondaryStore();
    }

    public static ValuesXmlSettings getRepository() {
        return getCurrent().getTertiaryStore();
    }
}
