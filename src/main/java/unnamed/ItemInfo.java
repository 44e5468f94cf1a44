/*
 * A read-only item with a key, a source event and enabled and selected flags.
 */
package unnamed;

public interface ItemInfo {

    String getKey();

    AnalyticsEvent getSource();

    boolean isEnabled();

    boolean isSelected();
}
