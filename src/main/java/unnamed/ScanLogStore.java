package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * The antivirus scan log: one ScanReport a row of the table "logs", its kind (ScanReport.ScanStatus
 * ordinal) and time in columns for the queries, the whole report as a blob (its Persistable fields).
 */
public class ScanLogStore extends LogStorage<ScanReport> {

    public SQLiteStatement insertStatement;

    public static final String SELECT_ALL = "SELECT ID, DATA FROM logs ORDER BY LOG_DATE DESC";

    /** Arguments: the kind's ordinal and the most rows to return, newest first. */
    public static final String SELECT_BY_TYPE = "SELECT ID, DATA FROM logs WHERE TYPE_ID = ? ORDER BY LOG_DATE DESC LIMIT ?";

    public static final String SELECT_BY_ID = "SELECT ID, DATA FROM logs WHERE ID = ?";

    public BaseDatabase.RowMapper<ScanReport> rowMapper = cursor -> {
        ScanReport report = new ScanReport();
        report.readFrom(new BinaryReader(cursor.getBlob(1)));
        report.setPosition(cursor.getInt(0));
        return report;
    };

    @Override
    public String getName() {
        return "scan_logs";
    }

    @Override
    public void onCreateTables() {
        execute("CREATE TABLE logs( " +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "TYPE_ID INTEGER NOT NULL, " +
                "LOG_DATE INTEGER NOT NULL, " +
                "DATA BLOB NOT NULL)");
    }

    @Override
    public void initialize() {
        super.initialize();
        this.insertStatement = compileStatement2("INSERT INTO logs ( TYPE_ID, LOG_DATE, DATA) VALUES ( ?, ?, ?)");
    }

    /**
     * Stores the report (the one written by a migration of the old log too) and gives it its row id.
     */
    public void addEntry(ScanReport report) {
        insert(report);
    }

    @Override
    public void insert(ScanReport report) {
        if (this.insertStatement != null) {
            BinaryPayloadWriter writer = new BinaryPayloadWriter();
            report.writeTo(writer);

            this.insertStatement.clearBindings();
            bindEnum(this.insertStatement, 1, report.getStatus());
            bindLong(this.insertStatement, 2, report.getTime());
            this.insertStatement.bindBlob(3, writer.toByteArray());
            report.setPosition((int) this.insertStatement.executeInsert());

            trimToCapacity();
        }
    }

    @Override
    public void delete(ScanReport report) {
        deleteById(report.getPosition());
    }

    @Override
    public ScanReport getLog(int logId) {
        List<ScanReport> reports = queryList(SELECT_BY_ID, new String[]{String.valueOf(logId)}, this.rowMapper);
        return reports.isEmpty() ? null : reports.get(0);
    }

    @Override
    public List<ScanReport> getLogs() {
        return queryList(SELECT_ALL, null, this.rowMapper);
    }

    /**
     * {kind ordinal, limit}, e.g. {"2", "1"}: the last on-demand scan. Null gives every report.
     */
    @Override
    public List<ScanReport> queryLogs(String[] args) {
        if (args == null) {
            return getLogs();
        }
        return queryList(SELECT_BY_TYPE, args, this.rowMapper);
    }
}
