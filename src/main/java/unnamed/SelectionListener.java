package unnamed;

/**
 * Told which item of a selectable list item was chosen: its id and the item.
 */
public interface SelectionListener<T> {
    void onSelect(int id, T item);
}
