package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;

/**
 * The stored history of pages the web protection blocked (table "history"): site, time, threat,
 * browser package and the user's decision. A record's position is its row id.
 */
public class BrowserHistorySource2 extends BaseDatabase {
    public static final String TABLE = "history";
    public static final String SELECT_BY_BROWSER = "SELECT id, site, time, threat, browser, decision FROM history"
            + " WHERE browser = ? ORDER BY time DESC, id DESC";

    @Override
    public String getName() {
        return "web_protection_history.db";
    }

    @Override
    public void onCreateTables() {
        execute("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, site TEXT, time INTEGER,"
                + " threat TEXT, browser TEXT, decision INTEGER)");
    }

    @Override
    public void initialize() {
        // Creates the table on first use; the queries below take their values as parameters.
        getDatabase();
    }

    /**
     * The records of one browser, newest first.
     */
    public synchronized List<TaskRecord> getByBrowser(String browser) {
        open();
        return queryList(SELECT_BY_BROWSER, new String[]{browser}, BrowserHistorySource2::toRecord);
    }

    /**
     * Stores the record and gives it its position.
     */
    public synchronized void add(TaskRecord record) {
        open();
        long id = getDatabase().insert(TABLE, null, toValues(record));
        if (id != -1) {
            record.setPosition((int) id);
        }
    }

    public synchronized void update(TaskRecord record) {
        open();
        getDatabase().update(TABLE, toValues(record), "id = ?", new String[]{String.valueOf(record.getPosition())});
    }

    public synchronized void delete(List<TaskRecord> records) {
        open();
        for (TaskRecord record : records) {
            getDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(record.getPosition())});
        }
    }

    public static TaskRecord toRecord(Cursor cursor) {
        String threat = cursor.getString(3);
        TaskRecord record = new TaskRecord(cursor.getString(1), cursor.getLong(2),
                threat == null ? null : WebThreatType.valueOf(threat), cursor.getString(4),
                UserDecision.fromValue(cursor.getInt(5)));
        record.setPosition(cursor.getInt(0));
        return record;
    }

    public static ContentValues toValues(TaskRecord record) {
        ContentValues values = new ContentValues();
        values.put("site", record.getTaskName());
        values.put("time", record.getCreatedAtMillis());
        values.put("threat", record.getPayload() == null ? null : record.getPayload().name());
        values.put("browser", record.getTag());
        values.put("decision", (record.getPolicy() == null ? UserDecision.LEAVE : record.getPolicy()).getValue());
        return values;
    }
}
