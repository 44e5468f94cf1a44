package unnamed;

public class SettingsRegistry extends RequestFactory {
    /**
     * Request type built from Keys.KEY with the default request settings.
     */
    public static final CommandType<ConfigValue> settingKey = RequestFactory.newDefaultRequest(Keys.KEY);

    public interface Keys {
        String KEY = "${506}";
    }
}
