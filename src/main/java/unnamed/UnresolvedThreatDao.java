/*
 * Stores threats that were found but not yet resolved in an SQLite table keyed by file path.
 * initialize prepares the insert statement and the query strings that the lookups use. Inserts
 * check for a matching row first, and the list methods wrap the single-row calls in one
 * transaction. Rows come back as RecordItem through rowMapper.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public class UnresolvedThreatDao extends BaseDatabase {
    public BaseDatabase.RowMapper<RecordItem> rowMapper = new BaseDatabase.RowMapper<RecordItem>() {
        // The constructor takes path, threat name, app name, package name and hash in that order,
        // which is not the column order; index 0, the ID, is not read.
        @Override
        public RecordItem map(Cursor cursor) {
            // columns: ID, PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH
            return new RecordItem(
                cursor.getString(1),
                cursor.getString(3),
                cursor.getString(2),
                cursor.getString(4),
                cursor.getString(5));
        }
    };

    public SQLiteStatement insertStatement;
    public String allQuery;
    public String pathQuery;
    public String packageQuery;

    @Override
    public int getVersion() {
        // Version 2 is the schema with the HASH column; onUpgradeTables brings older tables up to
        // it.
        return 2;
    }

    @Override
    public String getName() {
        return "unresolved_threats";
    }

    @Override
    public void initialize() {
        compileStatement2("SELECT COUNT(1) FROM unresolved_threats");

        insertStatement = compileStatement2("INSERT INTO unresolved_threats ( PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH) VALUES ( ?, ?, ?, ?, ? )");
        allQuery = "SELECT   ID, PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH FROM unresolved_threats ORDER BY PATH ASC";
        pathQuery = "SELECT   ID, PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH FROM unresolved_threats WHERE PATH =? ";
        packageQuery = "SELECT   ID, PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH FROM unresolved_threats WHERE APP_NAME IS NOT NULL AND  PACKAGE_NAME=?";
    }

    @Override
    public void onCreateTables() {
        // HASH is already in the create statement, so a new table never goes through the ALTER.
        execute("CREATE TABLE unresolved_threats(ID INTEGER PRIMARY KEY AUTOINCREMENT, PATH TEXT NOT NULL, APP_NAME TEXT, THREAT_NAME TEXT NOT NULL, HASH TEXT, PACKAGE_NAME TEXT)");
    }

    @Override
    public void onUpgradeTables(int oldVersion, int newVersion) {
        super.onUpgradeTables(oldVersion, newVersion);
        if (oldVersion < 2) {
            // Only tables from version 1 or earlier lack HASH; adding the column a second time
            // would make SQLite fail.
            execute("ALTER TABLE unresolved_threats ADD HASH TEXT");
        }
    }

    public void insert(RecordItem threat) {
        // A row with the same path whose fields match, per containsThreat, blocks the insert, so
        // repeated calls do not duplicate it.
        if (!containsThreat(threat)) {
            if (insertStatement != null) {
                // The compiled statement is reused across calls, so old bindings are cleared
                // first.
                insertStatement.clearBindings();
                bindString(insertStatement, 1, threat.getPath());
                bindString(insertStatement, 2, threat.getAppName());
                bindString(insertStatement, 3, threat.getThreatName());
                bindString(insertStatement, 4, threat.getPackageName());
                // The HASH column is filled from getSecondaryText.
                bindString(insertStatement, 5, threat.getSecondaryText());
                insertStatement.execute();
            }
        }
    }

    public void insertAll(List<RecordItem> threats) {
        beginTransaction2();
        try {
            for (RecordItem threatItem : threats) {
                insert(threatItem);
            }
            // If any insert throws, markTransactionSuccessful is skipped, while endTransaction2 in
            // the finally block still runs.
            markTransactionSuccessful();
        } finally {
            endTransaction2();
        }
    }

    public void delete3(RecordItem threat) {
        // Removes every row with that path, not only the row matching this threat's other fields.
        if(findFirstByPath(threat.getPath())!=null){
            getDatabase().delete("unresolved_threats", "PATH = ?",
            new String[]{threat.getPath()});
        }
    }

    public void deleteAll(List<RecordItem> threats) {
        beginTransaction2();
        try {
            for (RecordItem threat : threats) {
                delete3(threat);
            }
            markTransactionSuccessful();
        } finally {
            endTransaction2();
        }
    }

    public RecordItem findByPackageName(String packageName) {
        List<RecordItem> list = queryList(packageQuery, new String[] {packageName}, rowMapper);
        // Only rows with a non-null APP_NAME match. The first row found is returned, or null when
        // none match.
        return list.size() > 0 ? list.get(0) : null;
    }

    public RecordItem findFirstByPath(String filePath) {
        List<RecordItem> list = findByPath(filePath);
        return list.size() > 0? list.get(0) : null;
    }

    public List<RecordItem> findAll() {
        // Rows come back sorted by path ascending.
        return queryList(allQuery, null, rowMapper);
    }

    public List<RecordItem> findByPath(String filePath) {
        return queryList(pathQuery, new String[] {filePath}, rowMapper);
    }

    public boolean containsThreat(RecordItem threat) {
        List<RecordItem> threats = findByPath(threat.getPath());
        for (RecordItem newThreat : threats) {
            if (newThreat.matchesFields(threat)) {
                return true;
            }
        }
        return false;
    }
}
