package unnamed;

/**
 * Statistics event of an app lock authorization: which way the user unlocked and how many attempts
 * it took (IntruderAlertHandler adds them as parameters).
 */
public class AuthorizationEvent implements NamedValue2 {

    @Override
    public String getText() {
        return "App unlocked";
    }

    /**
     * Way of unlocking, reported under its name.
     */
    public enum AuthType {
        UNKNOWN,
        PIN,
        PATTERN,
        FINGERPRINT
    }
}
