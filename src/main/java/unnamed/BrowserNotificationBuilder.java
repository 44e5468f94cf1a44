package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Splits browser rows into protected and unprotected, sorts them for display, and builds the
 * warning findings.
 */
public class BrowserNotificationBuilder {

    /**
     * Comparator for browser list items sorting.
     */
    public class BrowserComparator implements Comparator<BrowserListItem> {

        @Override
        public int compare(BrowserListItem item1, BrowserListItem item2) {
            // Titles must be non-null. The order ignores case, so "chrome" and "Chrome" compare
            // equal.
            return item1.getTitle().compareToIgnoreCase(item2.getTitle());
        }
    }

    /**
     * Adds appropriate notifications based on given parameters.
     * @param notificationList list where notifications will be added
     * @param protectedItems   list of protected browsers
     * @param unprotectedItems list of all unprotected browsers
     */
    public final void addNotifications(List<CardModel> notificationList,
                                       List<BrowserInfo> protectedItems, List<BrowserInfo> unprotectedItems) {
        // At most one finding is added. If any unprotected row is marked: nothing when
        // isProtectionDisabled is true, "some unprotected" when at least one protected row exists,
        // otherwise "no protected". If no unprotected row is marked: "no supported" only when no
        // row is protected.
        boolean isMarkedBrowser = hasAnyMarked(unprotectedItems);

        if (isMarkedBrowser) {
            // The setting is read only when a marked unprotected browser exists.
            if (isProtectionDisabled()) {
                return;
            }

            if (protectedItems.size() > 0) {
                // Warning! There are installed browsers marked as Unprotected
                notificationList.add(createSomeUnprotectedNotification());
            } else {
                // Warning! There are no protected browsers installed
                notificationList.add(createNoProtectedBrowsersNotification());
            }
        } else {
            if (protectedItems.size() == 0) {
                // Warning! There are no supported browsers installed
                notificationList.add(createNoSupportedBrowsersNotification());
            }
        }
    }

    /**
     * List sorted by Name.
     *
     * @param unsortedItems unsorted items
     * @return sorted items
     */
    public final List<BrowserListItem> toSortedItems(List<BrowserInfo> unsortedItems) {
        // The marked flag becomes the item's favorite flag. Collections.sort is stable, so rows
        // with equal titles keep their input order.
        List<BrowserListItem> items = new ArrayList<>();
        for (BrowserInfo row : unsortedItems) {
            BrowserListItem item = new BrowserListItem(row.getTitle(),
                    row.getPackageName());
            item.setSelected(row.isSelected());
            item.setFavorite(row.isMarked());
            item.setPinned(row.isPinned());
            item.setPriority(row.getPriority());
            items.add(item);
        }

        Collections.sort(items, new BrowserComparator());
        return items;
    }

    public final CardModel createNoProtectedBrowsersNotification() {
        CardModel details =
                new CardModel(CardModel.Severity.ATTENTION, ResourceHelper.getString2(R.string.antiphishing_no_protected_browsers),
                        ResourceHelper.getString2(R.string.antiphishing_notification_no_protected_browsers_detail));

        // Both ATTENTION findings share this detail text and the same two actions; only the title
        // differs.
        details.setPrimarySpan(R.string.common_details, AntiphishingViewModel.ACTION_ENABLE_ACCESSIBILITY);
        details.setSecondarySpan(R.string.common_allow, AntiphishingViewModel.ACTION_ACCESSIBILITY_SETTINGS);

        return details;
    }

    public final CardModel createNoSupportedBrowsersNotification() {
        CardModel details = new CardModel(CardModel.Severity.SECURITY_RISK,
                ResourceHelper.getString2(R.string.antiphishing_no_supported_browsers_installed),
                ResourceHelper.getString2(R.string.antiphishing_install_supported_browser));

        // The security-risk finding offers only the install action.
        details.setPrimarySpan(R.string.common_install, AntiphishingViewModel.ACTION_INSTALL_CHROME);

        return details;
    }

    public final CardModel createSomeUnprotectedNotification() {
        CardModel details =
                new CardModel(CardModel.Severity.ATTENTION, ResourceHelper.getString2(R.string.antiphishing_some_unprotected_browsers),
                        ResourceHelper.getString2(R.string.antiphishing_notification_no_protected_browsers_detail));

        details.setPrimarySpan(R.string.common_details, AntiphishingViewModel.ACTION_ENABLE_ACCESSIBILITY);
        details.setSecondarySpan(R.string.common_allow, AntiphishingViewModel.ACTION_ACCESSIBILITY_SETTINGS);

        return details;
    }

    /**
     * Get list of only protected browsers.
     *
     * @param items all items
     * @return sorted protected items
     */
    public List<BrowserListItem> getProtectedItems(List<BrowserInfo> items) {
        return toSortedItems(filterProtected(items));
    }

    /**
     * Get list of only unprotected browsers.
     *
     * @param items all items
     * @return sorted unprotected items
     */
    public List<BrowserListItem> getUnprotectedItems(List<BrowserInfo> items) {
        return toSortedItems(filterUnprotected(items));
    }

    /**
     * Build proper notification depending on given item list.
     * @param items all items
     * @return list of notifications
     */
    public List<CardModel> getNotifications(List<BrowserInfo> items) {
        ArrayList<CardModel> notificationsList = new ArrayList<>();
        // Both filters run over the same list, so each row lands in exactly one of the two lists.
        addNotifications(notificationsList, filterProtected(items), filterUnprotected(items));

        return notificationsList;
    }

    public final List<BrowserInfo> filterProtected(List<BrowserInfo> items) {
        List<BrowserInfo> protectedItems = new ArrayList<>();
        for (BrowserInfo item : items) {
            if (isProtected(item)) {
                protectedItems.add(item);
            }
        }

        return protectedItems;
    }

    public final List<BrowserInfo> filterUnprotected(List<BrowserInfo> items) {
        List<BrowserInfo> unprotectedItems = new ArrayList<>();
        for (BrowserInfo item : items) {
            if (!isProtected(item)) {
                unprotectedItems.add(item);
            }
        }

        return unprotectedItems;
    }

    public final boolean isProtectionDisabled() {
        // The setting value is unboxed here, so it must be a non-null Boolean.
        return EventBus3.createTask(SettingsDefinitions.activeInKey).getResult();
    }

    public final boolean hasAnyMarked(List<BrowserInfo> items) {
        for (BrowserInfo item : items) {
            if (item.isMarked()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Just checks if is browser protected.
     * @param item browser item
     * @return true if is protected
     */
    public final boolean isProtected(BrowserInfo item) {
        // Pinning overrides the mark. For example, selected+marked+unpinned is unprotected,
        // selected+marked+pinned is protected, and an unselected row is never protected.
        return (item.isSelected() && (!item.isMarked() || item.isPinned()));
    }
}
