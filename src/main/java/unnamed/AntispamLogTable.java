/*
 * Keeps log entries in a SQLite table named logs, inside a versioned LogStorage named
 * antispam_log. initialize compiles the insert statement and prepares both select texts, so it
 * must run before insert or any query. onCreateTables and onUpgradeTables define the schema.
 * rowMapper turns each result row, newest first, back into an IndexedCallEntry.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.List;

public class AntispamLogTable extends LogStorage<IndexedCallEntry> {

    public SQLiteStatement insertStatement;

    public String selectAllQuery;

    public String selectLimitQuery;

    /**
     * Column indexes follow the select order in initialize: 0 is ID, which becomes the position
     * that delete uses, and 1 to 8 follow the order in which insert binds them. TYPE_ID and
     * DIRECTION_ID are read back through values()[n], so a stored number outside the enum's range
     * throws ArrayIndexOutOfBoundsException.
     */
    public BaseDatabase.RowMapper<IndexedCallEntry> rowMapper = cursor -> {
        IndexedCallEntry entry = new IndexedCallEntry();
        entry.setPosition(cursor.getInt(0));
        entry.setType(CallRecord.CallType.values()[cursor.getInt(1)]);
        entry.setDirection(CallRecord.CallDirection.values()[cursor.getInt(2)]);
        entry.setContactName(cursor.getString(3));
        entry.setDisplayNumber(cursor.getString(4));
        entry.setNumber(cursor.getString(5));
        entry.setTimestamp(cursor.getLong(6));
        entry.setNote(cursor.getString(7));

        // Only 0 reads as UNDEFINED and any other value as BLOCKED, so rows carried over from
        // version 1 with the upgrade default of 1 read as BLOCKED.
        int state = cursor.getInt(8);
        entry.setStatus(state == 0 ? CallRecord.BlockStatus.UNDEFINED : CallRecord.BlockStatus.BLOCKED);

        return entry;
    };

    @Override
    public int getVersion() {
        // Version 2 is the one that has the STATE column; see onUpgradeTables.
        return 2;
    }

    @Override
    public String getName() {
        return "antispam_log";
    }

    @Override
    public void initialize() {
        super.initialize();

        String insertQuery = "INSERT INTO logs ( TYPE_ID, DIRECTION_ID, NAME, NUMBER, SMS_CONTENT, LOG_DATE, RULE_UUID, STATE)VALUES ( ?, ?, ?, ?, ?, ?, ?, ?)";
        this.insertStatement = this.compileStatement2(insertQuery);

        this.selectAllQuery = "SELECT ID, TYPE_ID, DIRECTION_ID, NAME, NUMBER, SMS_CONTENT, LOG_DATE, RULE_UUID, STATE FROM logs ORDER BY LOG_DATE DESC";
        // The only placeholder is the LIMIT value, which queryLogs supplies.
        this.selectLimitQuery = "SELECT ID, TYPE_ID, DIRECTION_ID, NAME, NUMBER, SMS_CONTENT, LOG_DATE, RULE_UUID, STATE FROM logs ORDER BY LOG_DATE DESC LIMIT ?";
    }

    @Override
    public void onCreateTables() {
        String createStatement = "CREATE TABLE logs( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "TYPE_ID INTEGER NOT NULL, " +
                "DIRECTION_ID INTEGER NOT NULL, " +
                "NAME TEXT, " +
                "NUMBER TEXT, " +
                "SMS_CONTENT TEXT, " +
                "LOG_DATE INTEGER NOT NULL, " +
                "RULE_UUID TEXT NOT NULL, " +
                "STATE INTEGER NOT NULL)";
        this.execute(createStatement);
    }

    @Override
    public void onUpgradeTables(int oldVersion, int newVersion) {
        super.onUpgradeTables(oldVersion, newVersion);

        if (oldVersion < 2) {
            // Applies to tables created before STATE existed; SQLite needs the DEFAULT to add a
            // NOT NULL column to rows that already exist.
            this.execute("ALTER TABLE logs ADD STATE INTEGER NOT NULL DEFAULT 1");
        }
    }

    @Override
    public void insert(IndexedCallEntry entry) {
        // insertStatement is null until initialize runs, and until then the insert is skipped
        // without error.
        if (this.insertStatement != null) {
            this.insertStatement.clearBindings();

            this.bindEnum(this.insertStatement, 1, entry.getType());
            this.bindEnum(this.insertStatement, 2, entry.getDirection());
            this.bindString(this.insertStatement, 3, entry.getContactName());
            this.bindString(this.insertStatement, 4, entry.getDisplayNumber());
            this.bindString(this.insertStatement, 5, entry.getNumber());
            this.bindLong(this.insertStatement, 6, entry.getTimestamp());
            this.bindString(this.insertStatement, 7, entry.getNote());
            // Every status other than UNDEFINED is stored as 1, which matches how rowMapper reads
            // STATE back.
            this.bindInteger(this.insertStatement, 8, entry.getStatus().equals(CallRecord.BlockStatus.UNDEFINED) ? 0 : 1);

            this.insertStatement.executeInsert();

            // Called after every insert, so the trim runs once for each added row.
            this.trimToCapacity();
        }
    }

    @Override
    public void delete(IndexedCallEntry entry) {
        this.deleteById(entry.getPosition());
    }

    @Override
    public List<IndexedCallEntry> getLogs() {
        return this.queryList(this.selectAllQuery, null, this.rowMapper);
    }

    @Override
    public List<IndexedCallEntry> queryLogs(String[] selectionArgs) {
        // Null arguments return the full list; otherwise the first argument fills LIMIT ?, so
        // {"50"} yields the 50 newest rows.
        if (selectionArgs == null)
            return this.getLogs();
        return this.queryList(this.selectLimitQuery, selectionArgs, this.rowMapper);
    }
}
