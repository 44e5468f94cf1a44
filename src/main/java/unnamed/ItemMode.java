package unnamed;

/**
 * How a settings item is presented in the settings UI.
 */
public enum ItemMode {
    /**
     * No presentation chosen.
     */
    EMPTY,

    /**
     * Stored and synchronized, but not shown in the settings UI.
     */
    INVISIBLE
}
