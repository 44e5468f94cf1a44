/*
 * Callback contract for when a single key-value item is selected, removed or updated, and for when
 * the whole list changes.
 */
package unnamed;

import java.util.List;

public interface ItemEventListener {
  void onItemSelected(LowercaseKeyValue item);

  void onItemRemoved(LowercaseKeyValue item);

  void onItemUpdated(LowercaseKeyValue item);

  void onItemsChanged(List<LowercaseKeyValue> items);
}
