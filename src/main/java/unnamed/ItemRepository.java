package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * Activity log entries kept in the table "logs", newest first when read back.
 */
public class ItemRepository extends LogStorage<ListEntry> {

    public SQLiteStatement insertStatement;
    public SQLiteStatement updateStatement;

    public String selectAllQuery;
    public String selectLimitQuery;

    /**
     * Columns are read by position, in the order of the SELECT queries below.
     */
    public final BaseDatabase.RowMapper<ListEntry> rowMapper = cursor -> {
        ListEntry entry = new ListEntry(LogEventType.fromId(cursor.getInt(1)))
                .setCount(cursor.getInt(2))
                .setEnabled(cursor.getInt(3) != 0)
                .setTimestamp(cursor.getLong(4))
                .setTitle(cursor.getString(5))
                .setSubtitle(cursor.getString(6));
        entry.setPosition(cursor.getInt(0));
        return entry;
    };

    @Override
    public String getName() {
        return "activity_log";
    }

    @Override
    public void initialize() {
        super.initialize();

        insertStatement = compileStatement2("INSERT INTO logs ( TYPE_ID, COUNT, ENABLED, LOG_DATE, TITLE, SUBTITLE) "
                + "VALUES ( ?, ?, ?, ?, ?, ?)");
        updateStatement = compileStatement2("UPDATE logs SET COUNT = ?, LOG_DATE = ? WHERE ID = ?");

        selectAllQuery = "SELECT ID, TYPE_ID, COUNT, ENABLED, LOG_DATE, TITLE, SUBTITLE FROM logs"
                + " ORDER BY LOG_DATE DESC, ID DESC";
        // The single selection argument binds the LIMIT.
        selectLimitQuery = selectAllQuery + " LIMIT ?";
    }

    @Override
    public void onCreateTables() {
        execute("CREATE TABLE logs( "
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "TYPE_ID INTEGER NOT NULL, "
                + "COUNT INTEGER NOT NULL, "
                + "ENABLED INTEGER NOT NULL, "
                + "LOG_DATE INTEGER NOT NULL, "
                + "TITLE TEXT, "
                + "SUBTITLE TEXT)");
    }

    /**
     * Stores the entry and gives it the row id, so a later update of it finds its row.
     */
    @Override
    public void insert(ListEntry entry) {
        if (insertStatement != null) {
            insertStatement.clearBindings();
            bindInteger(insertStatement, 1, entry.getType().getId());
            bindInteger(insertStatement, 2, entry.getCount());
            bindBoolean(insertStatement, 3, entry.isEnabled());
            bindLong(insertStatement, 4, entry.getTimestamp());
            bindString(insertStatement, 5, entry.getTitle());
            bindString(insertStatement, 6, entry.getSubtitle());
            entry.setPosition((int) insertStatement.executeInsert());
            trimToCapacity();
        }
    }

    /**
     * Writes the count and time of an entry merged with a repeat of it.
     */
    @Override
    public void update(ListEntry entry) {
        if (updateStatement != null) {
            updateStatement.clearBindings();
            bindInteger(updateStatement, 1, entry.getCount());
            bindLong(updateStatement, 2, entry.getTimestamp());
            bindInteger(updateStatement, 3, entry.getPosition());
            updateStatement.execute();
        }
    }

    @Override
    public void delete(ListEntry entry) {
        deleteById(entry.getPosition());
    }

    @Override
    public List<ListEntry> getLogs() {
        return queryList(selectAllQuery, null, rowMapper);
    }

    /**
     * @param selectionArgs the maximum number of entries, or null for all of them
     */
    @Override
    public List<ListEntry> queryLogs(String[] selectionArgs) {
        if (selectionArgs == null) {
            return getLogs();
        }
        return queryList(selectLimitQuery, selectionArgs, rowMapper);
    }
}
