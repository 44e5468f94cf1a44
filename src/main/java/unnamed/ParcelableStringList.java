package unnamed;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * The class {@code ParcelableStringList} is a wrapper for the Java {@link LinkedList}. It provides
 * extended functionality for serializing/deserializing string based lists.
 */
public class ParcelableStringList extends LinkedList<String> implements Persistable {

    /**
     * Creates a wrapper from given {@code list}.
     *
     * @param list The source list to be wrapped.
     * @return Returns new {@code ParcelableStringList} instance with copied elements or the
     *         specified {@code list} if it's already instance of {@code ParcelableStringList}.
     */
    public static ParcelableStringList wrap(List<String> list) {

        // An existing ParcelableStringList is returned as is, not copied, so changes are shared
        // with the caller.
        if (list instanceof ParcelableStringList) {
            return (ParcelableStringList) list;
        }

        return new ParcelableStringList(list);
    }

    /**
     * Creates empty list.
     */
    public ParcelableStringList() {
    }

    /**
     * Creates list with initial contents.
     *
     * @param c Collection containing initial contents.
     */
    public ParcelableStringList(Collection<? extends String> c) {
        super(c);
    }

    @Override
    public void writeTo(ListWriter listWriter) {
        // Layout: slot 0 holds the count, and the strings follow in slots 1 to count. For example,
        // ["a","b"] is written as 0:2, 1:"a", 2:"b".
        listWriter.putInt(0, size());

        int i = 0;
        for (String item : this) {
            // Pre-increment, so the first string lands in slot 1 and not on the count.
            listWriter.putString(++i, item);
        }
    }

    @Override
    public void readFrom(ListReader settingsStorage) {
        // Entries are appended to the current contents; the list is not cleared first.
        int count = settingsStorage.getInt(0);

        for (int i = 0; i < count; ++i) {
            add(settingsStorage.getString(i + 1));
        }
    }
}
