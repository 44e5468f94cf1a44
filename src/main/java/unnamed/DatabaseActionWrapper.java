/*
 * Packs a long and a transport context into a database opener; applying it to an SQLiteDatabase
 * saves the record through SqlDatabaseFactory.saveRecord.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseActionWrapper implements SqlDatabaseFactory.DatabaseOpener {
    public final long value;
    public final TransportContext target;

    public DatabaseActionWrapper(long value, TransportContext target) {
        this.value = value;
        this.target = target;
    }

    public static SqlDatabaseFactory.DatabaseOpener create(long value, TransportContext target) {
        return new DatabaseActionWrapper(value, target);
    }

    @Override
    public final Object apply(Object databaseObject) {
        // The argument must be an SQLiteDatabase; anything else throws ClassCastException.
        SQLiteDatabase database = (SQLiteDatabase) databaseObject;
        return SqlDatabaseFactory.saveRecord(this.value, this.target, database);
    }
}
