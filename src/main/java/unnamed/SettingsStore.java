package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The settings of one stored object: ordered key/value entries, kept as text the way the XML and
 * JSON forms carry them. A key holds one value, or several when it was put as a list (multi-valued
 * entries under the same key).
 */
public class SettingsStore implements Cloneable {

    /**
     * One key/value pair; multi-valued entries are the items of a list under their key.
     */
    public static class Entry {
        public final String key;
        public final boolean multiValued;
        public final String value;

        public Entry(String key, boolean multiValued, String value) {
            this.key = key;
            this.multiValued = multiValued;
            this.value = value;
        }

        public Entry(String key, String value) {
            this(key, false, value);
        }

        public String getKey() {
            return key;
        }

        public boolean isMultiValued() {
            return multiValued;
        }

        public String getValue() {
            return value;
        }
    }

    public List<Entry> entries;

    public SettingsStore() {
        entries = new LinkedList<>();
    }

    public SettingsStore(List<Entry> entries) {
        this.entries = new LinkedList<>(entries);
    }

    /**
     * A copy with its own entries, writable even when this store is frozen.
     */
    @Override
    public SettingsStore clone() {
        return new SettingsStore(entries);
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /**
     * Makes the store read-only: a later put fails.
     */
    public void freeze() {
        entries = Collections.unmodifiableList(new ArrayList<>(entries));
    }

    public boolean contains(String key) {
        return find(key) != null;
    }

    public final Entry find(String key) {
        for (Entry entry : entries) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }

    public final void remove(String key) {
        Iterator<Entry> it = entries.iterator();
        while (it.hasNext()) {
            if (it.next().key.equals(key)) {
                it.remove();
            }
        }
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        remove(key);
        if (value != null) {
            entries.add(new Entry(key, value));
        }
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public void putStrings(String key, List<String> values) {
        remove(key);
        for (String value : values) {
            entries.add(new Entry(key, true, value));
        }
    }

    /**
     * The value of the key, or null when the store has none.
     */
    public String getString(String key) {
        Entry entry = find(key);
        return entry == null ? null : entry.value;
    }

    /**
     * All values under the key in their order; empty when the store has none.
     */
    public List<String> getStrings(String key) {
        List<String> values = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.key.equals(key)) {
                values.add(entry.value);
            }
        }
        return values;
    }

    /**
     * 0 when the key is missing; a value that is not a number throws NumberFormatException.
     */
    public int getInt(String key) {
        String value = getString(key);
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    public long getLong(String key) {
        String value = getString(key);
        return value == null ? 0L : Long.parseLong(value.trim());
    }

    /**
     * "true" in any case, or 1 (the XML form of true, XmlParsing.INT_TRUE), reads as true.
     */
    public boolean getBoolean(String key) {
        String value = getString(key);
        if (value == null) {
            return false;
        }
        value = value.trim();
        return Boolean.parseBoolean(value) || "1".equals(value);
    }
}
