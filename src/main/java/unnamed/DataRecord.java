/*
 * Holds five optional strings (name, title, key, target, extra) and saves them in list slots 0 to
 * 4. The name is always written, while the other fields are written only when non-null and read
 * back only when their slot exists. equals compares all five fields null-safely, and hashCode uses
 * only name and key, so equal records still hash alike. setKeyWithIndex can prefix the key with an
 * index.
 */
package unnamed;

public class DataRecord implements Persistable {

    public String name;
    public String target;
    public String key;
    public String title;
    public String extra;

    public String getName() {
        return name;
    }

    public String getTarget() {
        return target;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public void readFrom(ListReader persister) {
        // Slot 0 is read unconditionally. A missing slot 1 to 4 leaves its field untouched, which
        // is null on a freshly built record.
        name = persister.getString(0);

        if (persister.hasKey(1)) {
            title = persister.getString(1);
        }

        if (persister.hasKey(2)) {
            key = persister.getString(2);
        }

        if (persister.hasKey(3)) {
            target = persister.getString(3);
        }

        if (persister.hasKey(4)) {
            extra = persister.getString(4);
        }
    }

    @Override
    public void writeTo(ListWriter listWriter) {
        // Slots map to fields as 0 name, 1 title, 2 key, 3 target, 4 extra. A null optional field
        // writes no slot, so readFrom later skips it.
        listWriter.putString(0, name);

        if (title != null) {
            listWriter.putString(1, title);
        }

        if (key != null) {
            listWriter.putString(2, key);
        }

        if (target != null) {
            listWriter.putString(3, target);
        }

        if (extra != null) {
            listWriter.putString(4, extra);
        }
    }

    public boolean hasTarget() {
        // A blank target, as judged by StringUtils2.isBlank, counts as no target, and the same
        // holds for hasKey.
        return !StringUtils2.isBlank(target);
    }

    public boolean hasKey() {
        return !StringUtils2.isBlank(key);
    }

    @Override
    public boolean equals(Object object) {
        boolean isEqual = this == object;

        if (!isEqual) {
            if (object instanceof DataRecord) {
                DataRecord entry = (DataRecord) object;
                isEqual = StringUtils2.safeEquals(name, entry.name) &&
                        StringUtils2.safeEquals(title, entry.title) &&
                        StringUtils2.safeEquals(target, entry.target) &&
                        StringUtils2.safeEquals(key, entry.key) &&
                        StringUtils2.safeEquals(extra, entry.extra);
            }
        }

        return isEqual;
    }

    public void setKeyWithIndex(String interval, int idx) {
        if (idx != -1) {
            // For example, interval "abc" with idx 3 gives key "3#abc". An idx of -1 stores the
            // interval unprefixed.
            key = idx + "#" + interval;
        } else {
            key = interval;
        }
    }

    @Override
    public int hashCode() {
        // This needs a non-null name. Adding the key's hash only when the key is present keeps
        // records that equals treats as equal on the same hash.
        int hash = name.hashCode();

        if (key != null) {
            hash += key.hashCode();
        }

        return hash;
    }

    @Override
    public String toString() {
        // For example, name "n", key "k", no target and title "t" give " 'n' k  t"; a null key or
        // title prints as "null".
        return " '" + name + "' " + key + "  " + (target == null ? "" : target) + title;
    }

    public DataRecord(String name) {
        this.name = name;
    }

    public DataRecord(String name, String key, String title, String target,
                      int idx, String tokenExtra) {
        this.name = name;
        this.title = title;
        // Only this constructor runs the key through setKeyWithIndex; the four-string constructor
        // stores the key unchanged.
        setKeyWithIndex(key, idx);
        this.target = target;
        extra = tokenExtra;
    }

    public DataRecord(String name, String key, String title, String target) {
        this.name = name;
        this.title = title;
        this.key = key;
        this.target = target;
    }

    public DataRecord(DataRecord entry) {
        name = entry.name;
        target = entry.target;
        key = entry.key;
        title = entry.title;
        target = entry.target;
        extra = entry.extra;
    }

    public DataRecord() {

    }
}
