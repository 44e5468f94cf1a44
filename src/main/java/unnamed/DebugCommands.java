package unnamed;

/**
 * Commands of the debug tools.
 */
public class DebugCommands {
    /** Opens the given debug screen. */
    public static final CommandType<DebugScreen> OPEN = RequestFactory.newDataRequest("OPEN_DEBUG_SCREEN", DebugScreen.class);
}
