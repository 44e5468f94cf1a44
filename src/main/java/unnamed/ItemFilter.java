/*
 * Returns a new list of the mapper's values whose isVisible() is true, kept in the mapper's order;
 * an empty array gives an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemFilter {

    public static List filterSelected(EnumValueMapper mapper) {
        final FeatureStateHost[] tys = mapper.getAllValues();
        List filtered = new ArrayList(tys.length);
        for (FeatureStateHost item: tys) {
            if (item.isVisible()) {
                filtered.add(item);
            }
        }
        return filtered;
    }
}
