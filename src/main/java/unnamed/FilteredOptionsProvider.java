/*
 * Builds a sorted option list: an optional default placeholder, then the subclass's items. When a
 * config instance exists, the items are narrowed to the ids listed in the remote config's
 * semicolon-separated enabled codes.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class FilteredOptionsProvider {

    /**
     * Id 0, so sorting puts it ahead of any item with a positive id.
     */
    public static final ItemGroup2 DEFAULT_ITEM;

    static {
        DEFAULT_ITEM = new ItemGroup2(0, PermissionConstants.idUpperQ3, "ChooseOne");
    }

    public boolean isDefaultItemVisible() {
        return true;
    }

    public abstract List<ItemGroup2> getAllItems();

    public final String[] splitFilterIds(String target) {
        String[] result;

        // For example "3;7" gives ["3", "7"] and "3" gives ["3"]; String.split drops trailing
        // empty parts.
        if (target.contains(";")) {
            result = target.split(";");
        } else {
            result = new String[]{target};
        }

        return result;
    }

    public final List<ItemGroup2> getFilteredItems() {
        LinkedList<ItemGroup2> filteredItems = new LinkedList<>();

        if (this.isDefaultItemVisible()) {
            filteredItems.add(DEFAULT_ITEM);
        }

        final RemoteConfig lm = RemoteConfig.getInstance();

        if (lm != null) {

            String[] ids = this.splitFilterIds(lm.enabledCodes);

            List<ItemGroup2> items = this.getAllItems();

            // Keep only the items whose id is listed in the license's enabled codes.
            for (String id : ids) {

                // Ids that fail the digits-only check are skipped; a repeated id adds its item
                // again.
                if (StringUtils2.isDigitsOnly(id)) {

                    for (ItemGroup2 item : items) {
                        if (item.getId() == Integer.parseInt(id)) {
                            filteredItems.add(item);
                        }
                    }
                }
            }
        } else {
            // Without a config nothing is filtered.
            filteredItems.addAll(this.getAllItems());
        }
        // Sorts ascending by id; the sort is stable, so equal ids keep their added order.
        Collections.sort(filteredItems, (a, b) -> {
            int aId = a.getId();
            int bId = b.getId();
            return Integer.compare(aId, bId);
        });

        return filteredItems;
    }
}
