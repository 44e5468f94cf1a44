package unnamed;

/**
 * Kind of an entry of the drawer menu, which decides how the entry is shown.
 */
public enum ItemType2 {
    /**
     * A menu item with icon and title ({@link ContentItem}).
     */
    ITEM,

    /**
     * An item that brings its own page component ({@link ComponentPageBuilder}).
     */
    COMPONENT,

    /**
     * A separator line between groups of items.
     */
    DIVIDER
}
