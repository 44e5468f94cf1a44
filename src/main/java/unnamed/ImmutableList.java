/*
 * List backed by a wrapped java.util.List whose mutators each call ensureMutable first, so once
 * makeImmutable has been applied, writes go no further while reads keep working. Each successful
 * write increments modCount. The single shared empty instance is frozen at class initialisation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableList<E> extends AbstractMutableList<E> {

    public final static ImmutableList<Object> EMPTY_LIST = new ImmutableList<Object>();

    static {
        EMPTY_LIST.makeImmutable();
    }

    public final List<E> list;

    public ImmutableList() {
        // The default backing list starts with a capacity of 10.
        this(new ArrayList<E>(10));
    }

    public ImmutableList(List<E> list) {
        // The given list is wrapped, not copied, so changes made through the original reference
        // also show here.
        this.list = list;
    }

    /**
     * Returns the shared empty list, which is made immutable on class initialization.
     */
    @SuppressWarnings("unchecked")
    public static <E>  ImmutableList<E> emptyList() {
        return (ImmutableList<E>) EMPTY_LIST;
    }

    @Override
    public void add(int index, E element) {
        ensureMutable();
        list.add(index, element);
        // modCount is incremented only after the backing list accepts the change, so a failed add
        // leaves it unchanged.
        modCount++;
    }

    @Override
    public ImmutableList<E> mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size is refused; example: size 5 with capacity 3 throws
        // IllegalArgumentException.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        List<E> mutableCopy = new ArrayList<E>(capacity);
        mutableCopy.addAll(list);
        // The copy is a new, separate instance, built whether or not this one is frozen.
        return new ImmutableList<E>(mutableCopy);
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public E remove(int index) {
        ensureMutable();
        E value = list.remove(index);
        modCount++;
        return value;
    }

    @Override
    public E set(int index, E element) {
        ensureMutable();
        E prevValue = list.set(index, element);
        modCount++;
        return prevValue;
    }

    @Override
    public int size() {
        return list.size();
    }

}
