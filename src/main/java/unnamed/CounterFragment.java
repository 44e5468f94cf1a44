/*
 * Forwards count updates to BasePresenter under event id 1, sending percents through
 * hideNotification and item counts through showNotification.
 */
package unnamed;

public class CounterFragment extends BasePresenter {
    private static final int EVENT_SET_COUNT_PERCENT = 1;

    public void setCountPercent(int countPercent) {
        hideNotification(EVENT_SET_COUNT_PERCENT, countPercent);
    }

    public void setItemCount(NotificationDetector querySource, int count) {
        showNotification(EVENT_SET_COUNT_PERCENT, querySource, count);
    }
}
