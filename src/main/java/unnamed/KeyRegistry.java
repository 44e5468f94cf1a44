package unnamed;

/**
 * Creates command keys. The key classes extending it keep one static Setting per command, and a
 * handler declared in such a class names its key by the same string.
 */
public class KeyRegistry {

    /**
     * A command with neither params nor result.
     */
    public static Setting<ConfigValue, ConfigValue> createWithoutData(String name) {
        return new Setting<>(name, ConfigValue.class, ConfigValue.class, true);
    }

    /**
     * A command that takes params and returns no result.
     */
    public static <TParams> Setting<TParams, ConfigValue> createWithInput(String name, Class<TParams> paramsClass) {
        return new Setting<>(name, paramsClass, ConfigValue.class, true);
    }

    /**
     * A query: no params, a result.
     */
    public static <TResult> Setting<ConfigValue, TResult> createWithOutput(String name, Class<TResult> resultClass) {
        return new Setting<>(name, ConfigValue.class, resultClass, true);
    }

    public static <TParams, TResult> Setting<TParams, TResult> create(String name, Class<TParams> paramsClass, Class<TResult> resultClass) {
        return new Setting<>(name, paramsClass, resultClass, true);
    }
}
