package unnamed;

/**
 * Access mode events and queries (AccessModeController). A handler declared in this class names
 * its key by the same string as KeyNames.
 */
public class EventSource extends RequestFactory {

    public interface KeyNames {
        String PERMISSION_NAME = "${811}";
        String SET_MODE_NAME = "${814}";
        String SESSION_ENDED_NAME = "${815}";
        String ACCESS_RULES_NAME = "${816}";
        // Answered by ValueSettingsPresenter.handleCheck (an access level is on once its code is set).
        String ACCESS_LEVEL_ENABLED_NAME = "${817}";
    }

    /**
     * Whether a page of an access level may be opened in a mode; params: a ResultPair of the
     * AccessLevel and the ModeSource.
     */
    public static final Setting<Object, Boolean> PERMISSION = LockEvents.request(KeyNames.PERMISSION_NAME, Object.class, Boolean.class);
    public static final CommandType<AccessLevel> setMode = newDataRequest(KeyNames.SET_MODE_NAME, AccessLevel.class);
    public static final CommandType<ConfigValue> sessionEnded = newDefaultRequest(KeyNames.SESSION_ENDED_NAME);
    public static final Setting<ConfigValue, AccessRule> ACCESS_RULES = LockEvents.query(KeyNames.ACCESS_RULES_NAME, AccessRule.class);
    public static final Setting<AccessLevel, Boolean> ACCESS_LEVEL_ENABLED = LockEvents.request(KeyNames.ACCESS_LEVEL_ENABLED_NAME, AccessLevel.class, Boolean.class);
    /** Whether the device admin is active (LockController.isAdminActive): FeatureToggleController's query. */
    public static final Setting<ConfigValue, Boolean> adminActive = LockEvents.refreshEnabled;
}
