package unnamed;

/**
 * Ascending or descending direction for sorting.
 */
public enum SortOrder {
    ASC,
    DESC
}
