/*
 * Read-only access to RangeRule lists: whole, recent, or filtered by type.
 */
package unnamed;

import java.util.List;

public interface ItemProvider {
    List<RangeRule> getItems();

    List<RangeRule> getRecentItems();

    List<RangeRule> getItemsByType(int type);

    List<RangeRule> getAllItems();
}
