package unnamed;

/**
 * Factory (and base of key classes) of Setting command keys: a name with the class of the
 * argument and the class of the result. A side without data is ConfigValue. The several names of
 * each form are the ones the key classes use.
 */
public class KeyFactory2 {

    /**
     * Argument and result classes given.
     */
    public static <P, R> Setting<P, R> ofTypes(String name, Class<P> argumentClass, Class<R> resultClass) {
        return new Setting<>(name, argumentClass, resultClass, true);
    }

    public static <P, R> Setting<P, R> withArgumentAndResult(String name, Class<P> argumentClass, Class<R> resultClass) {
        return ofTypes(name, argumentClass, resultClass);
    }

    public static <P, R> Setting<P, R> createMapKey(String name, Class<P> argumentClass, Class<R> resultClass) {
        return ofTypes(name, argumentClass, resultClass);
    }

    /**
     * An argument and no result.
     */
    public static <P> Setting<P, ConfigValue> ofInputType(String name, Class<P> argumentClass) {
        return ofTypes(name, argumentClass, ConfigValue.class);
    }

    public static <P> Setting<P, ConfigValue> withArgument(String name, Class<P> argumentClass) {
        return ofInputType(name, argumentClass);
    }

    public static <P> Setting<P, ConfigValue> createWithArgument(String name, Class<P> argumentClass) {
        return ofInputType(name, argumentClass);
    }

    public static <P> Setting<P, ConfigValue> createValueKey(String name, Class<P> argumentClass) {
        return ofInputType(name, argumentClass);
    }

    public static <P> Setting<P, ConfigValue> typedKey(String name, Class<P> argumentClass) {
        return ofInputType(name, argumentClass);
    }

    /**
     * A result and no argument.
     */
    public static <R> Setting<ConfigValue, R> ofOutputType(String name, Class<R> resultClass) {
        return ofTypes(name, ConfigValue.class, resultClass);
    }

    public static <R> Setting<ConfigValue, R> withResult(String name, Class<R> resultClass) {
        return ofOutputType(name, resultClass);
    }

    public static <R> Setting<ConfigValue, R> createWithResult(String name, Class<R> resultClass) {
        return ofOutputType(name, resultClass);
    }

    public static <R> Setting<ConfigValue, R> createKey(String name, Class<R> resultClass) {
        return ofOutputType(name, resultClass);
    }

    /**
     * Neither argument nor result.
     */
    public static Setting<ConfigValue, ConfigValue> ofConfigValues(String name) {
        return ofTypes(name, ConfigValue.class, ConfigValue.class);
    }

    public static Setting<ConfigValue, ConfigValue> create(String name) {
        return ofConfigValues(name);
    }

    public static Setting<ConfigValue, ConfigValue> createRawKey(String name) {
        return ofConfigValues(name);
    }

    public static Setting<ConfigValue, ConfigValue> withoutData(String name) {
        return ofConfigValues(name);
    }

    public static Setting<ConfigValue, ConfigValue> empty(String name) {
        return ofConfigValues(name);
    }

    public static Setting<ConfigValue, ConfigValue> untyped(String name) {
        return ofConfigValues(name);
    }

    public static Setting<ConfigValue, ConfigValue> simpleKey(String name) {
        return ofConfigValues(name);
    }
}
