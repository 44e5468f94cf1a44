/*
 * Holds at most capacity items in insertion order and drops the oldest when full.
 */
package unnamed;

import java.util.LinkedList;

public class BoundedQueue<T> {
    public final int capacity;
    public final LinkedList<T> items;

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
        this.items = new LinkedList<>();
    }

    public void add(T item) {
        // With capacity 3 and items a, b, c, adding d removes a first, which leaves b, c, d.
        if (this.items.size() >= this.capacity) {
            this.items.removeFirst();
        }
        this.items.add(item);
    }

    public void clear() {
        this.items.clear();
    }

    public T get(int index) {
        return this.items.get(index);
    }

    public int size() {
        return this.items.size();
    }
}
