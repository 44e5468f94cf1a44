/*
 * Supplies the levels from ProtectionLevels as prioritized items, each using its type as its
 * priority.
 */
package unnamed;

import java.util.List;

public class ItemPriorityProvider implements PriorityProvider<ProtectionLevels.Level> {
    @Override
    public List<ProtectionLevels.Level> getItems() {
        return ProtectionLevels.getLevels();
    }

    @Override
    public int getPriority(ProtectionLevels.Level level) {
        return level.getType();
    }
}
