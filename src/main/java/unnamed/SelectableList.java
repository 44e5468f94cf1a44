/*
 * A Persistable LinkedList that writes its size and elements through a ListWriter and reads them
 * back with a ListReader. It keeps the element Class so readFrom can ask the reader for that type.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SelectableList<T extends Persistable> extends LinkedList<T> implements Persistable {
    public final Class<T> type;

    public SelectableList(Class<T> type) {
        this.type = type;
    }

    public SelectableList(Class<T> type, Collection<? extends T> collection) {
        super(collection);
        this.type = type;
    }

    /**
     * Returns the same instance, ignoring type, when the list is already a SelectableList;
     * otherwise copies it into a new list.
     */
    public static <T extends Persistable> SelectableList<T> fromList(List<T> list, Class<T> type) {
        if (list instanceof SelectableList) {
            return (SelectableList<T>) list;
        }
        return new SelectableList<T>(type, list);
    }

    /**
     * Layout: slot 0 holds the count and the elements go to slots 1 to n in iteration order.
     * Example: three items write 3 at slot 0 and the items at slots 1, 2 and 3.
     */
    @Override
    public void writeTo(ListWriter listWriter) {
        int index = this.size();
        listWriter.putInt(0, index);
        index = 0;
        Iterator<T> iterator = this.iterator();
        while (iterator.hasNext()) {
            listWriter.putObject(++index, iterator.next());
        }
    }

    /**
     * Appends to the current contents without clearing them first; a count of 0 or less adds
     * nothing.
     */
    @Override
    public void readFrom(ListReader settingsStorage) {
        int n = settingsStorage.getInt(0);
        for (int i = 0; i < n; i++) {
            add(settingsStorage.getSettings(i + 1, this.type));
        }
    }
}
