/*
 * Holds one or more scanned items of type T together with their target kind, APP or FILE, and a
 * scan category. Neither constructor sets the category, so it stays null until setCategory is
 * called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemHolder2<T> {

    public List<T> items;

    public ScanRequest.ScanType category;

    public ScanTarget target;

    /**
     * Keeps the given list as passed in.
     */
    public ItemHolder2(List<T> items, ScanTarget target) {
        this.items = items;
        this.target = target;
    }

    public List<T> getItems() {
        return items;
    }

    public ScanRequest.ScanType getCategory() {
        return category;
    }

    public ScanTarget getTarget() {
        return target;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list; the single-item constructor always gives
     * it exactly one element.
     */
    public T getFirst() {
        return items.get(0);
    }

    public void setCategory(ScanRequest.ScanType category) {
        this.category = category;
    }

    public enum ScanTarget {
        APP,
        FILE
    }

    public ItemHolder2(T item, ScanTarget target) {
        // Wraps the single item in a new mutable ArrayList.
        items = new ArrayList<>();
        items.add(item);
        this.target = target;
    }
}
