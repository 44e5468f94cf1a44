/*
 * Interface that returns RangeRule lists: all, selected, pending, or those for a given type id.
 */
package unnamed;

import java.util.List;

public interface ResultLists {
    List<RangeRule> getAll();
    List<RangeRule> getSelected();
    List<RangeRule> getByType(int selecteId);
    List<RangeRule> getPending();
}
