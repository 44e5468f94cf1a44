/*
 * Two small helpers over list items: a zero timestamp counts as having no value, and the other
 * helper returns a constant empty string.
 */
package unnamed;

public final class ListItemInfoUtils {
    public static boolean hasNonZeroValue(ListItemInfo listItem) {
        return listItem.getTimeMillis() != 0L;
    }

    public static String getEmptyString(ListItemInfo listItemInfo) {
        return "";
    }
}
