/*
 * Holds a typed group of BenefitEntry items ordered by value, largest first, with selected and
 * enabled flags and an optional condition that decides whether the group is allowed.
 */
package unnamed;

import java.util.Set;
import java.util.TreeSet;

public class SortedItemGroup {
    public Condition2 condition;
    public final int type;
    public boolean selected = false;
    public boolean enabled = true;
    // Sorted by descending priority; the comparator never returns 0, so equal priorities are all kept
    public Set<BenefitEntry> items = new TreeSet<>((left, right) -> {
        return left.getValue() > right.getValue() ? -1 : 1;
    });

    public interface Condition2 {
        boolean isSatisfied();
    }

    public SortedItemGroup(int type) {
        this.type = type;
    }

    /**
     * Adding entries of value 5, 9 and 5 gives the iteration order 9, 5, 5, and both fives stay.
     */
    public void addItem(BenefitEntry item) {
        this.items.add(item);
    }

    public int getType() {
        return this.type;
    }

    public Set<BenefitEntry> getItems() {
        return this.items;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * With no condition set, the group counts as allowed; otherwise the condition is asked on
     * every call.
     */
    public boolean isAllowed() {
        Condition2 currentCondition = this.condition;
        return currentCondition != null ? currentCondition.isSatisfied() : true;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCondition(Condition2 condition) {
        this.condition = condition;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
