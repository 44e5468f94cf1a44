package unnamed;

/**
 * Commands that open the app's web links (support, terms, privacy, rating) in the browser;
 * LinkOpener handles them.
 */
public class LinkCommands extends RequestFactory {

    public interface Keys {
        String OPEN_SUPPORT_NAME = "${1360}";
        String OPEN_TERMS_NAME = "${1361}";
        String OPEN_PRIVACY_NAME = "${1362}";
        String OPEN_RATE_NAME = "${1363}";
    }

    public static final CommandType<ConfigValue> openSupport = newDefaultRequest(Keys.OPEN_SUPPORT_NAME);
    public static final CommandType<ConfigValue> openTerms = newDefaultRequest(Keys.OPEN_TERMS_NAME);
    public static final CommandType<ConfigValue> openPrivacy = newDefaultRequest(Keys.OPEN_PRIVACY_NAME);
    public static final CommandType<ConfigValue> openRate = newDefaultRequest(Keys.OPEN_RATE_NAME);
}
