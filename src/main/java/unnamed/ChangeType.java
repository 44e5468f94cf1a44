package unnamed;

/**
 * Type of change made to a value or to a list of values.
 * NONE signals that no change has happened
 * SET signals that a value was set
 * LIST_ADDED signals that a value was added to a list
 * LIST_REMOVED signals that a value was removed from a list
 * LIST_UPDATED signals that a value was updated in a list
 * LIST_CLEARED signals that a list has been cleared
 */
public enum ChangeType {
    NONE, SET, LIST_ADDED, LIST_REMOVED, LIST_UPDATED, LIST_CLEARED
}
