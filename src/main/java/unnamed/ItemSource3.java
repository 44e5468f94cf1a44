package unnamed;

/**
 * A legacy command: the bus keeps the last params it was executed or posted with, and hands them
 * out again through {@link EventBus3#getParams(ItemSource3)}.
 */
public class ItemSource3<TData> extends CommandType<TData> {

    public ItemSource3(String id, Class<TData> dataClass, TData defaultData) {
        super(id, dataClass, defaultData);
    }
}
