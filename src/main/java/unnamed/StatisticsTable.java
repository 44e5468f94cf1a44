/*
 * Keeps benefit entries in the SQLite table logs of "statistics_db", one row per date, type and
 * value with an autoincrement ID. initialize builds three queries and two statements, and insert
 * and update skip writing until it has run. insert folds the stored value into the item before
 * writing, while update simply overwrites. Reads return rows by ID within a date range, or all
 * rows ordered by type and then date.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * Benefit log kept in the logs table, capped by getCapacity. Both insert and update keep one row per
 * DATE_ID and TYPE_ID pair, but the schema does not make that pair unique.
 */
public class StatisticsTable extends LogStorage<BenefitEntry> {

    /**
     * The column indexes follow the SELECT order ID, DATE_ID, TYPE_ID, VALUE that all three
     * queries share.
     */
    public final BaseDatabase.RowMapper<BenefitEntry> rowMapper = cursor -> {
        BenefitEntry entry = new BenefitEntry(
                cursor.getInt(2),//type
                cursor.getInt(3),//value
                cursor.getLong(1)//date
        );
        entry.setPosition(cursor.getInt(0));
        return entry;
    };

    public String rangeQuery;
    public String allOrderedQuery;
    public String pairQuery;

    public SQLiteStatement insertStatement;
    public SQLiteStatement updateStatement;

    @Override
    public void initialize() {
        super.initialize();

        rangeQuery = "SELECT   ID, DATE_ID, TYPE_ID, VALUE" +
                " FROM logs" +
                " WHERE DATE_ID BETWEEN ? AND ? " +
                " ORDER BY ID ASC";

        allOrderedQuery = "SELECT   ID, DATE_ID, TYPE_ID, VALUE" +
                " FROM logs" +
                " ORDER BY TYPE_ID ASC, DATE_ID ASC";

        pairQuery = "SELECT   ID, DATE_ID, TYPE_ID, VALUE" +
                " FROM logs" +
                " WHERE DATE_ID = ? AND TYPE_ID = ?" +
                " ORDER BY ID ASC";

        // Each statement is compiled once and reused, with clearBindings called before each use.
        insertStatement = compileStatement2("INSERT INTO logs ( DATE_ID, TYPE_ID, VALUE) " +
                "VALUES ( ?, ?, ?)");
        updateStatement = compileStatement2("UPDATE logs SET VALUE=? WHERE DATE_ID = ? AND TYPE_ID = ?");
    }

    @Override
    public String getName() {
        return "statistics_db";
    }

    @Override
    public int getCapacity() {
        return 2000;
    }

    @Override
    public void onCreateTables() {
        execute("CREATE TABLE logs( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "DATE_ID LONG, " +
                "TYPE_ID INTEGER NOT NULL, " +
                "VALUE INTEGER NOT NULL" +
                ")");
    }

    @Override
    public void insert(BenefitEntry item) {
        // Unlike update, this passes the first stored row's value to item.addValue before the
        // update, so the stored value feeds into what is written back. The item itself is
        // modified.
        List<BenefitEntry> existing = queryList(pairQuery,
                new String[]{String.valueOf(item.getDate()), String.valueOf(item.getType())},
                rowMapper);
        // For example, if the stored row holds 3 and the item holds 2, item.addValue(3) runs and
        // the item's resulting value replaces the row's value.
        if (existing.size() > 0) {
            item.addValue(existing.get(0).getValue());
            updateLog(item);
        } else {
            insertLog(item);
        }
    }

    public final void insertLog(BenefitEntry item) {
        if (insertStatement != null) {
            insertStatement.clearBindings();
            // Binding positions follow the column list: 1 DATE_ID, 2 TYPE_ID, 3 VALUE.
            bindLong(insertStatement, 1, item.getDate());
            bindInteger(insertStatement, 2, item.getType());
            bindInteger(insertStatement, 3, item.getValue());

            insertStatement.executeInsert();
            // After every insert, trimToCapacity runs; it is the only call here tied to the 2000
            // from getCapacity.
            trimToCapacity();
        }
    }

    @Override
    public void update(BenefitEntry item) {
        List<BenefitEntry> existing = queryList(pairQuery,
                new String[]{String.valueOf(item.getDate()), String.valueOf(item.getType())},
                rowMapper);
        if (existing.size() > 0) {
            // The item's value overwrites the stored value without merging.
            updateLog(item);
        } else {
            insertLog(item);
        }
    }

    public final void updateLog(BenefitEntry item) {
        if (updateStatement != null) {
            updateStatement.clearBindings();
            // VALUE is the first placeholder in the UPDATE, and date and type follow for the WHERE
            // clause. Every row with that pair is updated.
            bindInteger(updateStatement, 1, item.getValue());
            bindLong(updateStatement, 2, item.getDate());
            bindInteger(updateStatement, 3, item.getType());

            updateStatement.execute();
        }
    }

    @Override
    public void delete(BenefitEntry entry) {

    }

    @Override
    public List<BenefitEntry> getLogs() {
        // getLogs opens the database before querying, while queryLogs does not.
        open();
        return queryList(allOrderedQuery, null, rowMapper);
    }

    @Override
    public List<BenefitEntry> queryLogs(String[] selectionArgs) {
        // selectionArgs must hold a start and an end date for the inclusive BETWEEN.
        return queryList(rangeQuery, selectionArgs, rowMapper);
    }
}
