/*
 * Stores installed-application records in one SQLite table keyed by package name, and maps
 * AppPackage objects to rows and back. initialize() compiles the insert, update and delete-all
 * statements and builds the two select strings. insert, update and deleteAll check their statement
 * for null, so they do nothing until initialize() has run. Writes bind the same twelve values in
 * column order, and rowMapper reads them back from queries whose first column is a constant, so
 * cursor index n holds table column n-1. onCreateTables builds the current layout, and
 * onUpgradeTables adds the later columns to older tables.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public class InstalledAppDao extends BaseDatabase {
    public SQLiteStatement insertStatement;
    public SQLiteStatement updateStatement;
    public SQLiteStatement deleteAllStatement;

    public String selectAllQuery;
    public String selectByPackageQuery;

    @Override
    public void initialize() {
        // Twelve placeholders follow the column list order, and bindAndInsert fills positions 1 to
        // 12 to match. PACKAGE_NAME is the primary key, so inserting a package that is already
        // stored violates the key constraint.
        insertStatement = compileStatement2("INSERT INTO " + getName() + " ( "
                + FIELD_PACKAGE_NAME + ", "
                + FIELD_APP_NAME + ", "
                + FIELD_FILE_NAME + ", "
                + FIELD_PERMISSION_CATEGORY + ", "
                + FIELD_UNRESOLVED_PERMISSION_CATEGORY + ", "
                + FIELD_FLAGS + ", "
                + FIELD_APP_TYPE + ", "
                + FIELD_APP_CATEGORY + ", "
                + FIELD_APP_MATURITY + ", "
                + FIELD_APP_VERSION + ", "
                + FIELD_APP_VERSION_CODE + ", "
                + FIELD_APP_AGE_RATING
                + ") VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

        // The thirteenth placeholder, in the WHERE clause, selects the row by package name.
        // update() binds the same key there and in position 1, so the key itself never changes. If
        // no row matches, nothing is updated and nothing is inserted.
        updateStatement = compileStatement2("UPDATE " + getName() + " SET "
                + FIELD_PACKAGE_NAME + "=?, "
                + FIELD_APP_NAME + "=?, "
                + FIELD_FILE_NAME + "=?, "
                + FIELD_PERMISSION_CATEGORY + "=?, "
                + FIELD_UNRESOLVED_PERMISSION_CATEGORY + "=?, "
                + FIELD_FLAGS + "=?, "
                + FIELD_APP_TYPE + "=?, "
                + FIELD_APP_CATEGORY + "=?, "
                + FIELD_APP_MATURITY + "=?, "
                + FIELD_APP_VERSION + "=?, "
                + FIELD_APP_VERSION_CODE + "=?, "

                + FIELD_APP_AGE_RATING + "=?"
                + " WHERE " + FIELD_PACKAGE_NAME + " =?"
        );

        deleteAllStatement = compileStatement2("DELETE FROM " + getName());

        // the leading constant column keeps the cursor indices of the fields starting at 1
        selectByPackageQuery = "SELECT " + " 0, " +
                FIELD_PACKAGE_NAME + ", "
                + FIELD_APP_NAME + ", "
                + FIELD_FILE_NAME + ", "
                + FIELD_PERMISSION_CATEGORY + ", "
                + FIELD_UNRESOLVED_PERMISSION_CATEGORY + ", "
                + FIELD_FLAGS + ", "
                + FIELD_APP_TYPE + ", "
                + FIELD_APP_CATEGORY + ", "
                + FIELD_APP_MATURITY + ", "
                + FIELD_APP_VERSION+ ", "
                + FIELD_APP_VERSION_CODE + ", "
                + FIELD_APP_AGE_RATING + " FROM " + TABLE_NAME + " WHERE " + FIELD_PACKAGE_NAME + "=?";

        // Uses the same column layout as selectByPackageQuery, so one rowMapper serves both; rows
        // come back sorted by app name, ascending.
        selectAllQuery = "SELECT " + " 0, " +
                FIELD_PACKAGE_NAME + ", "
                + FIELD_APP_NAME + ", "
                + FIELD_FILE_NAME + ", "
                + FIELD_PERMISSION_CATEGORY + ", "
                + FIELD_UNRESOLVED_PERMISSION_CATEGORY + ", "
                + FIELD_FLAGS + ", "
                + FIELD_APP_TYPE + ", "
                + FIELD_APP_CATEGORY + ", "
                + FIELD_APP_MATURITY + ", "
                + FIELD_APP_VERSION + ", "
                + FIELD_APP_VERSION_CODE + ", "
                + FIELD_APP_AGE_RATING + " FROM " + TABLE_NAME + " ORDER BY " + FIELD_APP_NAME + " ASC";
    }

    @Override
    public void onCreateTables() {
        // Must list every column that onUpgradeTables adds, with the same types, so that new and
        // upgraded tables end up with the same layout.
        execute("CREATE TABLE " + getName() + "( "
                + FIELD_PACKAGE_NAME + " TEXT PRIMARY KEY, "    //0
                + FIELD_APP_NAME + " TEXT NOT NULL, "     //1
                + FIELD_FILE_NAME + " TEXT NOT NULL, "     //2
                + FIELD_PERMISSION_CATEGORY + " INTEGER NOT NULL, "     //3
                + FIELD_UNRESOLVED_PERMISSION_CATEGORY + " INTEGER NOT NULL, "     //4
                + FIELD_FLAGS + " INTEGER NOT NULL, "     //5
                + FIELD_APP_TYPE + " INTEGER NOT NULL, "     //6
                + FIELD_APP_CATEGORY + " INTEGER NOT NULL, "     //7
                + FIELD_APP_MATURITY + " INTEGER NOT NULL, "     //8
                + FIELD_APP_VERSION + " TEXT, "     //9
                + FIELD_APP_VERSION_CODE + " INTEGER NOT NULL"     //10
                + ", " + FIELD_APP_AGE_RATING + " INTEGER NOT NULL"     //11
                + ")");
    }

    @Override
    public void onUpgradeTables(int oldVersion, int newVersion) {
        super.onUpgradeTables(oldVersion, newVersion);

        // The blocks are not exclusive. Upgrading from version 1 runs both and adds six columns;
        // upgrading from version 2 adds only the age-rating column. SQLite needs a non-null
        // DEFAULT to add a NOT NULL column, so existing rows get 0, or -1 for the age rating.
        if (oldVersion < 2) {
            execute("ALTER TABLE " + getName() + " ADD " + FIELD_APP_TYPE + " INTEGER NOT NULL DEFAULT 0");
            execute("ALTER TABLE " + getName() + " ADD " + FIELD_APP_CATEGORY + " INTEGER NOT NULL DEFAULT 0");
            execute("ALTER TABLE " + getName() + " ADD " + FIELD_APP_MATURITY + " INTEGER NOT NULL DEFAULT 0");
            execute("ALTER TABLE " + getName() + " ADD " + FIELD_APP_VERSION + " TEXT DEFAULT ''");
            execute("ALTER TABLE " + getName() + " ADD " + FIELD_APP_VERSION_CODE + " INTEGER NOT NULL DEFAULT 0");
        }

        if (oldVersion < 3) {
            execute("ALTER TABLE " + getName() + " ADD " + FIELD_APP_AGE_RATING + " INTEGER NOT NULL DEFAULT -1");
        }
    }

    public void insert(AppPackage item) {
        bindAndInsert(item);
    }

    public void insertAll(List<AppPackage> items) {
        // All inserts share one transaction. If any insert throws, markTransactionSuccessful is
        // skipped and endTransaction2 still runs in the finally block. An empty list only opens
        // and closes the transaction.
        beginTransaction2();
        try {
            for (AppPackage app : items) {
                insert(app);
            }
            markTransactionSuccessful();
        } finally {
            endTransaction2();
        }
    }

    public void deleteAll() {
        // Does nothing if initialize() has not compiled the statement yet.
        if (deleteAllStatement != null) {
            deleteAllStatement.execute();
        }
    }

    @Override
    public String getName() {
        return TABLE_NAME;
    }

    @Override
    public int getVersion() {
        return TABLE_VERSION;
    }

    public final void bindAndInsert(AppPackage appInfo) {
        if (insertStatement != null) {
            // The compiled statement is reused for every row, so bindings from the previous call
            // are cleared before the new values are bound.
            insertStatement.clearBindings();

            bindString(insertStatement, 1, appInfo.getKey());
            bindString(insertStatement, 2, appInfo.getAppName());
            bindString(insertStatement, 3, appInfo.getFileName());
            bindInteger(insertStatement, 4, appInfo.getPermissionCategory());
            bindInteger(insertStatement, 5, appInfo.getUnresolvedPermissionCategory());
            bindInteger(insertStatement, 6, appInfo.getFlags());
            // Enum-like fields are stored as their numeric getValue(), and rowMapper turns them
            // back with fromValue. The access level is stored in the APP_MATURITY column.
            bindInteger(insertStatement, 7, appInfo.getAppType().getValue());
            bindInteger(insertStatement, 8, appInfo.getAppCategory().getValue());
            bindInteger(insertStatement, 9, appInfo.getAccessLevel().getValue());
            bindString(insertStatement, 10, appInfo.getAppVersion());
            bindInteger(insertStatement, 11, appInfo.getAppVersionCode());
            bindInteger(insertStatement, 12, appInfo.getAgeRating());
            insertStatement.execute();
        }
    }

    //database fields
    public static final String TABLE_NAME = "installed_applications";
    private static final int TABLE_VERSION = 3;

    private static final String FIELD_PACKAGE_NAME = "PACKAGE_NAME";
    private static final String FIELD_APP_NAME = "APP_NAME";
    private static final String FIELD_FILE_NAME = "FILE_NAME";
    private static final String FIELD_PERMISSION_CATEGORY = "PERMISSION_CATEGORY";
    private static final String FIELD_UNRESOLVED_PERMISSION_CATEGORY = "UNRESOLVED_PERMISSION_CATEGORY";
    private static final String FIELD_FLAGS = "FLAGS";
    private static final String FIELD_APP_TYPE = "APP_TYPE";
    private static final String FIELD_APP_CATEGORY = "APP_CATEGORY";
    private static final String FIELD_APP_MATURITY = "APP_MATURITY";
    private static final String FIELD_APP_VERSION = "APP_VERSION";
    private static final String FIELD_APP_VERSION_CODE = "APP_VERSION_CODE";
    private static final String FIELD_APP_AGE_RATING = "APP_AGE_RATING";

    public RowMapper<AppPackage> rowMapper = new RowMapper<AppPackage>() {
        @Override
        public AppPackage map(Cursor cursor) {
            // Each cursor index is one above the table column because of the leading constant.
            // Indices 2, 3, 1, 10, 11 and 6 (app name, file name, package, version, version code,
            // flags) feed the constructor, and 7, 8 and 9 become app type, app category and access
            // level.
            AppPackage appInfo = new AppPackage(
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(1),
                    cursor.getString(10),
                    cursor.getInt(11),
                    cursor.getInt(6)
            );
            appInfo.setPermissionCategory(cursor.getInt(4));
            appInfo.setUnresolvedPermissionCategory(cursor.getInt(5));
            appInfo.setAppType(AppPackage.AppType.fromValue(cursor.getInt(7)));
            appInfo.setAppCategory(AppPackage.AppCategory.fromValue(cursor.getInt(8)));
            appInfo.setAccessLevel(AppPackage.AccessLevel.fromValue(cursor.getInt(9)));
            appInfo.setAgeRating(cursor.getInt(12));
            return appInfo;
        }
    };

    public AppPackage findByPackageName(String packageName) {
        // Package name is the primary key, so at most one row can match; null is returned when
        // none does.
        List<AppPackage> appList = queryList(selectByPackageQuery, new String[]{packageName}, rowMapper);
        if (appList.size() > 0)
            return appList.get(0);

        return null;
    }

    public List<AppPackage> getAll() {
        return queryList(selectAllQuery, null, rowMapper);
    }

    public void update(AppPackage appInfo) {
        if (updateStatement != null) {
            updateStatement.clearBindings();

            bindString(updateStatement, 1, appInfo.getKey());
            bindString(updateStatement, 2, appInfo.getAppName());
            bindString(updateStatement, 3, appInfo.getFileName());
            bindInteger(updateStatement, 4, appInfo.getPermissionCategory());
            bindInteger(updateStatement, 5, appInfo.getUnresolvedPermissionCategory());
            bindInteger(updateStatement, 6, appInfo.getFlags());
            bindInteger(updateStatement, 7, appInfo.getAppType().getValue());
            bindInteger(updateStatement, 8, appInfo.getAppCategory().getValue());
            bindInteger(updateStatement, 9, appInfo.getAccessLevel().getValue());
            bindString(updateStatement, 10, appInfo.getAppVersion());
            bindInteger(updateStatement, 11, appInfo.getAppVersionCode());
            bindInteger(updateStatement, 12, appInfo.getAgeRating());

            bindString(updateStatement, 13, appInfo.getKey());
            updateStatement.execute();

        }
    }

    /**
     * Follows the same transaction pattern as insertAll. An item whose package is not in the table
     * matches no row and is skipped without an error.
     */
    public void updateAll(List<AppPackage> appInfoList) {
        beginTransaction2();
        try {
            for (AppPackage app : appInfoList) {
                update(app);
            }
            markTransactionSuccessful();
        } finally {
            endTransaction2();
        }
    }
}
