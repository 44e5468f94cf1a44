/*
 * Matches notifications against the items a subclass supplies, updates the shown flag of each
 * matched item, and reports the outcome through the optional listener.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class ItemSelector {

    public interface Listener {
        void onItemsChanged(@NonNull List<ResultItem> items);
        void onItemSelected(@NonNull ResultItem item);
    }

    public Listener listener;

    public abstract List<ResultItem> getItems();

    @NonNull
    public ResultItem findItem(Object object) {
        // Starting from the DEFAULT sentinel means callers never get null; a miss is detected by
        // comparing the result with ResultItem.DEFAULT by identity.
        ResultItem result = ResultItem.DEFAULT;
        for (ResultItem item : getItems()) {
            // The item's own equals decides the match against whatever object is passed, which
            // here is a NotificationController.
            if (item.equals(object)) {
                result = item;
                break;
            }
        }

        return result;
    }

    public void updateAll(@NonNull List<NotificationController> notifications) {
        boolean update = false;
        for (NotificationController notification : notifications) {
            ResultItem item = findItem(notification);
            if (item != ResultItem.DEFAULT) {
                item.tryMarkShown();
                update = true;
            }
        }

        // The listener hears once per call, with the whole list, and only if at least one
        // notification matched an item.
        if (update && listener != null) {
            listener.onItemsChanged(getItems());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean handleItem(@NonNull NotificationController notification, boolean suppressed) {
        boolean shown = false;
        ResultItem item = findItem(notification);
        if (item != ResultItem.DEFAULT) {
            // A suppressed notification goes through tryMarkShown and any other through
            // consumeShown; the selection is reported only when that call returns true.
            if (suppressed) {
                shown = item.tryMarkShown();
            } else {
                shown = item.consumeShown();
            }

            if (shown && listener != null) {
                listener.onItemSelected(item);
            }
        }
        return shown;
    }
}
