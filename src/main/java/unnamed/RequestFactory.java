package unnamed;

/**
 * Creates request descriptors of the typed, legacy and minimal forms.
 */

public class RequestFactory {

    /**
     * Creates a new {@link BaseTask} request with typed params and result.
     */
    public static <TParams, TResult> BaseTask<TParams, TResult> newTypedRequest(String id, Class<TParams> requestParams, Class<TResult> resultType) {
        // Both BaseTask factories pass true as the fourth argument.
        return new BaseTask<>(id, requestParams, resultType, true);
    }

    /**
     * Creates a new {@link BaseTask} request with a result type of {@link ConfigValue}.
     */
    public static <TData> BaseTask<TData, ConfigValue> newResultRequest(String id, Class<TData> requestParams) {
        return new BaseTask<>(id, requestParams, ConfigValue.class, true);
    }

    /**
     * Creates a new {@link ItemSource3} request in the legacy form.
     */

    @Deprecated
    public static <TData> ItemSource3<TData> newLegacyRequest(String id, Class<TData> resultType) {
        // Legacy form with a null default. newLegacyRequestWithDefault is the variant that
        // supplies a default.
        return new ItemSource3<>(id, resultType, null);
    }

    /**
     * Creates a new {@link ItemSource3} request in the legacy form with a default value.
     */

    @Deprecated
    public static <TData> ItemSource3<TData> newLegacyRequestWithDefault(String id, Class<TData> resultType, TData defaultData) {
        return new ItemSource3<>(id, resultType, defaultData);
    }

    /**
     * Creates a new {@link CommandType} request with a result type of {@link ConfigValue}.
     */
    public static CommandType<ConfigValue> newDefaultRequest(String id) {
        // Same as newDataRequest(id, ConfigValue.class), so the default is null.
        return newDataRequest(id, ConfigValue.class);
    }

    /**
     * Creates a new {@link CommandType} request in the minimal form.
     */
    public static <TData> CommandType<TData> newDataRequest(String id, Class<TData> resultType) {
        // The default value is null.
        return new CommandType<>(id, resultType, null);
    }

    /**
     * Creates a new {@link CommandType} request in the minimal form with a default value.
     */
    public static <TData> CommandType<TData> newDataRequestWithDefault(String id, Class<TData> resultType, TData defaultData) {
        // defaultData is passed as given; a null here behaves like newDataRequest.
        return new CommandType<>(id, resultType, defaultData);
    }

}
