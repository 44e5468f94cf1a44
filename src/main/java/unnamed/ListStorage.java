package unnamed;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists of settings objects on top of a key/value storage. The list under a key keeps its size
 * under the key itself and each item, in its XML form, under the key followed by "_" and the
 * item's position. An item's count is its position in the list.
 */
public class ListStorage {

    public final KeyValueStorage storage;

    public ListStorage(KeyValueStorage storage) {
        this.storage = storage;
    }

    public boolean contains(String key) {
        return storage.contains(key);
    }

    public final int getSize(String key) {
        return storage.getInt(key, 0);
    }

    public static String itemKey(String key, int position) {
        return key + "_" + position;
    }

    /**
     * Appends the item, which takes the next position as its count.
     */
    public <T extends CountHolder> void saveItem(Preference<T> listKey, T item) {
        saveList(listKey, Collections.singletonList(item));
    }

    /**
     * Appends the items in their order. The writes are committed together, so the size is read
     * once before them.
     */
    public <T extends CountHolder> void saveList(Preference<T> listKey, List<T> list) {
        String key = listKey.getKey();
        int position = getSize(key);
        storage.disableAutoCommit();
        for (T item : list) {
            item.setCount(position);
            storage.putString(itemKey(key, position), toXml(item));
            position++;
        }
        storage.putInt(key, position);
        storage.enableAutoCommit();
    }

    /**
     * Replaces the item at the position given by the object's count; an object beyond the end
     * of the list is ignored.
     */
    public <T extends CountHolder> void updateItem(Preference<T> listKey, T item) {
        int position = item.getCount();
        if (position >= 0 && position < getSize(listKey.getKey())) {
            storage.putString(itemKey(listKey.getKey(), position), toXml(item));
        }
    }

    /**
     * Drops the items from the given position on; a longer size leaves the list as it is.
     */
    public <T extends CountHolder> void setListSize(Preference<T> listKey, int size) {
        String key = listKey.getKey();
        int current = getSize(key);
        if (size < 0 || size >= current) {
            return;
        }
        storage.disableAutoCommit();
        for (int i = size; i < current; i++) {
            storage.remove(itemKey(key, i));
        }
        storage.putInt(key, size);
        storage.enableAutoCommit();
    }

    /**
     * Removes the item whose count is the given position; the later items move up one place and
     * take their new positions as counts. A position that no item holds leaves the list as it is.
     */
    public <T extends CountHolder> void removeItem(Preference<T> listKey, int count) {
        List<T> items = getList(listKey);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCount() == count) {
                items.remove(i);
                clearList(listKey);
                saveList(listKey, items);
                return;
            }
        }
    }

    public <T extends CountHolder> void clearList(Preference<T> listKey) {
        String key = listKey.getKey();
        int current = getSize(key);
        storage.disableAutoCommit();
        for (int i = 0; i < current; i++) {
            storage.remove(itemKey(key, i));
        }
        storage.remove(key);
        storage.enableAutoCommit();
    }

    public void clearAll() {
        storage.clear();
    }

    /**
     * The stored items, each read into a new object of the setting's type; unreadable items are
     * left out.
     */
    public <T extends CountHolder> List<T> getList(Preference<T> listKey) {
        return XmlParsing.fromXmlList(listKey.getType(), getItemStrings(listKey.getKey()));
    }

    /**
     * The stored items as parsed settings.
     */
    public <T extends CountHolder> List<SettingsStore> getListObjects(Preference<T> listKey) {
        return XmlParsing.fromXmlStrings(getItemStrings(listKey.getKey()));
    }

    public final LinkedList<String> getItemStrings(String key) {
        LinkedList<String> items = new LinkedList<>();
        int size = getSize(key);
        for (int i = 0; i < size; i++) {
            items.add(storage.getString(itemKey(key, i), ""));
        }
        return items;
    }

    public static String toXml(CountHolder item) {
        String xml = XmlParsing.toXml(item);
        return xml != null ? xml : "";
    }
}
