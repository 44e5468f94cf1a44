package unnamed;

/**
 * Keys of the saved state of the list and content pages.
 */
public enum UnitValue {
    FRAGMENT_STATE_RESTORED,
    LIST_SCROLL_OFFSET
}
