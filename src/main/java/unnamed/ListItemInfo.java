/*
 * Read-only view of a timed, titled list entry and its visibility.
 */
package unnamed;

public interface ListItemInfo {
    long getTimeMillis();

    String getTitle();

    String getSubtitle();

    boolean isVisible();
}
