package unnamed;

/**
 * Commands of the removable-storage access page (StorageAccessViewModel): reset the access
 * request, run a named storage command and hand on the access page's result code. Their
 * anonymised names are not known: each has an id of its own name.
 */
public class StorageCommands extends RequestFactory {

    public interface Keys {
        String RESET_NAME = "STORAGE_ACCESS_RESET";
        String COMMAND_NAME = "STORAGE_ACCESS_COMMAND";
        String RESULT_CODE_NAME = "STORAGE_ACCESS_RESULT_CODE";
    }

    public static final CommandType<ConfigValue> RESET = newDefaultRequest(Keys.RESET_NAME);
    public static final CommandType<String> COMMAND = newDataRequest(Keys.COMMAND_NAME, String.class);
    public static final CommandType<Integer> RESULT_CODE = newDataRequest(Keys.RESULT_CODE_NAME, Integer.class);
}
