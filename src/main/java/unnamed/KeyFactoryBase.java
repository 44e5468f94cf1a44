package unnamed;

/**
 * Factory (and base of key classes) of TypedKey commands: a name with the class of the argument
 * and the class of the result; a side without data is ConfigValue.
 */
public class KeyFactoryBase {

    public static <P, R> TypedKey<P, R> createTypedKey(String name, Class<P> argumentClass, Class<R> resultClass) {
        return new TypedKey<>(name, argumentClass, resultClass);
    }

    /**
     * A key that takes an argument and answers no data.
     */
    public static <P> TypedKey<P, ConfigValue> createInputKey(String name, Class<P> argumentClass) {
        return createTypedKey(name, argumentClass, ConfigValue.class);
    }

    public static <P> TypedKey<P, ConfigValue> createConfigKey(String name, Class<P> argumentClass) {
        return createInputKey(name, argumentClass);
    }

    /**
     * A key that takes no argument and answers a value.
     */
    public static <R> TypedKey<ConfigValue, R> createValueKey(String name, Class<R> resultClass) {
        return createTypedKey(name, ConfigValue.class, resultClass);
    }

    public static <R> TypedKey<ConfigValue, R> createKey(String name, Class<R> resultClass) {
        return createValueKey(name, resultClass);
    }

    /**
     * A key without data on either side.
     */
    public static TypedKey<ConfigValue, ConfigValue> createKey(String name) {
        return createTypedKey(name, ConfigValue.class, ConfigValue.class);
    }
}
