package unnamed;

/**
 * Analytics message sent when the user answers the security enhancement page of web protection.
 * The answer goes with it under "option".
 */
public class EnhanceSecurityPage implements NamedValue2 {

    public enum Option {
        SKIP,
        ENABLE
    }

    @Override
    public String getText() {
        return "Security enhancement";
    }
}
