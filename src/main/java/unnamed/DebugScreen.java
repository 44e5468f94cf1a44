package unnamed;

/**
 * The debug screens that DebugCommands.OPEN can open.
 */
public enum DebugScreen {
    APPLICATION_DEBUG
}
