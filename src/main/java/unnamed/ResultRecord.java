package unnamed;

/**
 * A step that ends its navigation level: the navigator pops the node and hands the result state,
 * or the event that led here when the state is null, to the level above.
 */
public interface ResultRecord {
    ItemInfo getResultState();
}
