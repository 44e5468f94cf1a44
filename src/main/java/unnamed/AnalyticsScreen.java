package unnamed;

/**
 * An analytics report event: the label under which it is sent.
 */
public interface AnalyticsScreen {
    String getLabel();
}
