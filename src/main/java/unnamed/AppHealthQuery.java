package unnamed;

import androidx.annotation.NonNull;

/**
 * Key of one app-health record: its name, under which the storage keeps the record, and the type
 * of the record (a count event or another state) that answers the query.
 */
public class AppHealthQuery<T extends NamedItem2> {
    private final String name;
    private final Class<T> type;

    public AppHealthQuery(@NonNull String name, @NonNull Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    /** The storage key: records are kept under their query's name. */
    public String getKey() {
        return this.name;
    }

    public Class<T> getType() {
        return this.type;
    }

    @NonNull
    @Override
    public String toString() {
        return this.name;
    }
}
