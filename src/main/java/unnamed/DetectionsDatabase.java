package unnamed;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

/**
 * The URL-catcher prescription (table "rules"): per browser package and version range, the rules
 * that find its address bar. Rows keep their import order, grouped by package.
 */
public class DetectionsDatabase extends BaseDatabase {
    public static final String TABLE = "rules";
    public static final String SELECT_RULES = "SELECT package, min_version, max_version, rule_key, rule_value FROM rules"
            + " WHERE package = ? AND min_version <= ? AND max_version >= ? ORDER BY id";
    public static final String SELECT_ANY = "SELECT id FROM rules WHERE package = ? LIMIT 1";
    public static final String SELECT_VERSION = "SELECT id FROM rules WHERE package = ? AND min_version <= ?"
            + " AND max_version >= ? LIMIT 1";

    @Override
    public String getName() {
        return "url_catcher.db";
    }

    @Override
    public void onCreateTables() {
        execute("CREATE TABLE rules (id INTEGER PRIMARY KEY AUTOINCREMENT, package TEXT, min_version INTEGER,"
                + " max_version INTEGER, rule_key TEXT, rule_value TEXT)");
    }

    @Override
    public void initialize() {
        getDatabase();
    }

    /**
     * The rules of one package that apply to its installed version.
     */
    public synchronized List<RuleEntry> queryDetections(String packageName, int versionCode) {
        String version = String.valueOf(versionCode);
        return queryList(SELECT_RULES, new String[]{packageName, version, version},
                cursor -> new RuleEntry(cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4)));
    }

    /**
     * The packages the prescription knows, whatever their version.
     */
    public synchronized List<PackageInfoHolder> queryThreats(List<PackageInfoHolder> packages) {
        List<PackageInfoHolder> known = new ArrayList<>();
        for (PackageInfoHolder holder : packages) {
            if (!queryList(SELECT_ANY, new String[]{holder.getPackageName()}, cursor -> cursor.getLong(0)).isEmpty()) {
                known.add(holder);
            }
        }
        return known;
    }

    /**
     * The packages that have rules for their installed version: the browsers that can be watched.
     */
    public synchronized List<PackageInfoHolder> queryItems(List<PackageInfoHolder> packages) {
        List<PackageInfoHolder> supported = new ArrayList<>();
        for (PackageInfoHolder holder : packages) {
            String version = String.valueOf(holder.getVersionCode());
            if (!queryList(SELECT_VERSION, new String[]{holder.getPackageName(), version, version}, cursor -> cursor.getLong(0)).isEmpty()) {
                supported.add(holder);
            }
        }
        return supported;
    }

    /**
     * Every stored rule, in import order.
     */
    public synchronized List<RuleEntry> getTags() {
        return queryList("SELECT package, min_version, max_version, rule_key, rule_value FROM rules ORDER BY id", null,
                cursor -> new RuleEntry(cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4)));
    }

    public synchronized boolean hasRecords() {
        return !queryList("SELECT id FROM rules LIMIT 1", null, cursor -> cursor.getLong(0)).isEmpty();
    }

    public synchronized void clear() {
        getDatabase().delete(TABLE, null, null);
    }

    public synchronized void insert(List<RuleEntry> entries) {
        beginTransaction2();
        try {
            for (RuleEntry entry : entries) {
                ContentValues values = new ContentValues();
                values.put("package", entry.getPackageName());
                values.put("min_version", entry.getMinVersion());
                values.put("max_version", entry.getMaxVersion());
                values.put("rule_key", entry.getRuleKey());
                values.put("rule_value", entry.getRuleValue());
                getDatabase().insert(TABLE, null, values);
            }
            markTransactionSuccessful();
        } finally {
            endTransaction2();
        }
    }
}
