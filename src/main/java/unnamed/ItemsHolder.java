/*
 * Pairs an ItemsOwner with an item list. The list starts as the immutable empty list until
 * setItems stores the caller's list itself.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ItemsHolder {
    public List<ItemEntry> items = Collections.emptyList();
    public ItemsOwner owner;

    public ItemsHolder(ItemsOwner owner) {
        this.owner = owner;
    }

    public List<ItemEntry> getItems() {
        return this.items;
    }

    public ItemsOwner getOwner() {
        return this.owner;
    }

    public void setItems(List<ItemEntry> items) {
        this.items = items;
    }
}
