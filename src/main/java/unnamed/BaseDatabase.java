/*
 * Base for SQLite-backed stores: subclasses give the name, version and table creation, and open()
 * builds the SQLiteOpenHelper that every later access needs. getDatabase fetches the writable
 * connection on first use and keeps it until close(), which releases connection and helper so
 * open() is needed again. Failures are mostly logged, not thrown: compileStatement2 records them
 * in failed and returns null, while queryList and execute only log.
 */
package unnamed;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseDatabase implements ApplicationReloadListener {

    /**
     * Set when a statement fails to compile; within this class only deleteDatabase2 clears it.
     */
    public boolean failed = false;
    public OpenHelper helper;
    public SQLiteDatabase database;

    public abstract void onCreateTables();

    public abstract void initialize();

    public void onUpgradeTables(int oldVersion, int newVersion) {

    }

    public int getVersion() {
        return 1;
    }

    public abstract String getName();

    public void endTransaction2() {
        getDatabase().endTransaction();
    }

    public void open() {
        // Repeated calls keep the first helper and run initialize once; after close() the next
        // call creates a new helper and runs initialize again.
        if (helper == null) {
            helper = new OpenHelper(getName(), getVersion());
            initialize();
        }
    }

    public boolean isFailed() {
        return failed;
    }

    public void deleteDatabase2() {
        // Closing first releases the connection and helper before the file is removed; the object
        // then needs open() again before use.
        close();
        ServiceLocator2.getContext().deleteDatabase(getName());
        failed = false;
    }

    /**
     * Call between beginTransaction2 and endTransaction2; ending a transaction without this call
     * rolls it back.
     */
    public void markTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void beginTransaction2() {
        getDatabase().beginTransaction();
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    public SQLiteStatement compileStatement2(String sql) {
        SQLiteStatement statement = null;
        try {
            statement = getDatabase().compileStatement(sql);
        } catch (SQLException e) {
            failed = true;
            Logger3.error(BaseDatabase.class, "${1456}", e);
        }

        return statement;
    }

    public SQLiteDatabase getDatabase() {
        // The check only logs, so access from the main thread still proceeds.
        if (!ThreadUtils2.isBackgroundOrTest()) {
            Logger3.error(getClass(), "${1455}");
        }
        checkOpened();

        if (database == null) {
            // The helper's first getWritableDatabase may run onCreate or onUpgrade, which also
            // store the connection in this field.
            database = helper.getWritableDatabase();
        }

        return database;
    }

    public final void checkOpened() {
        if (helper == null) {
            throw new IllegalStateException(
                    "Database not opened. Call open() at first.");
        }
    }

    /**
     * Always returns a list, never null: a row the mapper fails on is logged and skipped, a
     * failing query is logged and leaves the rows mapped so far, and the cursor is closed in every
     * case.
     */
    public <TItem> List<TItem> queryList(String sql,
                                         String[] selectionArgs,
                                         RowMapper<TItem> rowMapper) {
        List<TItem> list = new LinkedList<TItem>();
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery(sql, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    try {
                        list.add(rowMapper.map(cursor));
                    } catch (Throwable e) {
                        Logger3.error(getClass(), "${1458}", e);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            Logger3.error(getClass(), "${1459}", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Each bind helper skips null, leaving that parameter as it was; on a fresh statement an
     * unbound parameter is NULL to SQLite.
     */
    public void bindInteger(SQLiteStatement statement, int index, Integer value) {
        if (value != null) {
            statement.bindLong(index, value);
        }
    }

    public void bindString(SQLiteStatement statement,
                           int index,
                           String value) {
        if (value != null) {
            statement.bindString(index, value);
        }
    }

    @Override
    public void onApplicationReload() {

    }

    public class OpenHelper
            extends SQLiteOpenHelper {

        public OpenHelper(String name, int version) {
            super(ServiceLocator2.getContext(), name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Stored before onCreateTables so subclass code reaching getDatabase gets this same
            // connection, since SQLiteOpenHelper refuses a nested getWritableDatabase call from
            // inside onCreate.
            database = db;

            onCreateTables();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db,
                              int oldVersion,
                              int newVersion) {
            database = db;

            onUpgradeTables(oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            if (!db.isReadOnly()) {
                // SQLite keeps foreign key enforcement off per connection, so it is switched on
                // each time a writable connection opens.
                db.execSQL("PRAGMA foreign_keys=ON;");
            }
        }
    }

    public interface RowMapper<TItem> {
        TItem map(Cursor cursor);
    }

    public void bindEnum(SQLiteStatement statement, int index, Enum subscriptionType) {
        if (subscriptionType != null) {
            // Stores the ordinal, so reordering enum constants changes what previously written
            // rows mean.
            statement.bindLong(index, subscriptionType.ordinal());
        }
    }

    public void bindBoolean(SQLiteStatement statement, int index, Boolean value) {
        if (value != null) {
            // true is stored as 1 and false as 0.
            statement.bindLong(index, value ? 1 : 0);
        }
    }

    public void bindLong(SQLiteStatement statement, int index, Long value) {
        if (value != null) {
            statement.bindLong(index, value);
        }
    }

    public void execute(String sql) {
        try {
            getDatabase().execSQL(sql);
        } catch (SQLException e) {
            Logger3.error(BaseDatabase.class, "${1457}", e);
        }
    }

}
