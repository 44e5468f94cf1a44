/*
 * Mutable holder for one StatusProvider item; the item stays null until setItem is called.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ItemHolder<T extends StatusProvider> {
    public T item;

    public void setItem(@NonNull T item) {
        this.item = item;
    }
}
