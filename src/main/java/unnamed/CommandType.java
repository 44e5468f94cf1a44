package unnamed;

/**
 * A command or event that carries data of one type and returns no result (ConfigValue). Matched
 * to @Handler methods by its name; the default stands for data that was never set.
 */
public class CommandType<TData> extends Setting<TData, ConfigValue> {
    public final TData defaultData;

    public CommandType(String id, Class<TData> dataClass, TData defaultData) {
        super(id, dataClass, ConfigValue.class, true);
        this.defaultData = defaultData;
    }

    public TData getDefault() {
        return defaultData;
    }
}
