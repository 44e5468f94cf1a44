package unnamed;

import java.util.List;

/**
 * Antiphishing browser events: the enabled state and the browser list the modules publish, and
 * the actions of the browser notifications. Both values are kept on the bus, so a late reader
 * gets the last published one. A handler declared in this class names its key by the same string
 * as Keys. It extends PreferenceKeys2: the antiphishing controller's (ModuleManagerBase) other
 * handlers declared here name PreferenceKeys2 keys (${1476}, ${1502}, ${1523}, ${1525}, ${1579}, ${1584},
 * SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED), which a handler resolves among the inherited fields too.
 */
public class BrowserEvent extends PreferenceKeys2 {

    public interface Keys {
        String ITEMS_CHANGED_NAME = "${216}";
        String ENABLED_CHANGED_NAME = "${218}";
        String DETAILS_ACTION_NAME = "ANTIPHISHING_DETAILS_ACTION";
        String ALLOW_ACTION_NAME = "ANTIPHISHING_ALLOW_ACTION";
        String INSTALL_ACTION_NAME = "ANTIPHISHING_INSTALL_ACTION";
    }

    /**
     * The effective antiphishing state (ModuleManagerBase); false until the controller first
     * publishes it.
     */
    public static final ItemSource3<Boolean> enabledChanged = new ItemSource3<>(Keys.ENABLED_CHANGED_NAME, Boolean.class, Boolean.FALSE);

    /**
     * The installed browsers with their module flags (ModuleManagerBase).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final ItemSource3<List<BrowserInfo>> itemsChanged = new ItemSource3(Keys.ITEMS_CHANGED_NAME, List.class, null);

    // Browser notification actions (ActionFactory)
    public static final Setting<ConfigValue, ConfigValue> PRIMARY = KeyRegistry.createWithoutData(Keys.DETAILS_ACTION_NAME);
    public static final Setting<ConfigValue, ConfigValue> SECONDARY = KeyRegistry.createWithoutData(Keys.ALLOW_ACTION_NAME);
    public static final Setting<ConfigValue, ConfigValue> TERTIARY = KeyRegistry.createWithoutData(Keys.INSTALL_ACTION_NAME);
}
