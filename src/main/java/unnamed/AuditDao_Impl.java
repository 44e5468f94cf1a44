package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the application_audits table. Every write runs inside its own transaction.
 */
public final class AuditDao_Impl extends AuditDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ApplicationAudit> insertionAdapter;

    public AuditDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ApplicationAudit>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `application_audits` (`packageName`,`appname`,`permission_map`,`permission_map_granted`,`permission_map_resolved`,`application_character_map`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ApplicationAudit entity) {
                statement.bindString(1, entity.getPackageName());
                if (entity.getAppName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAppName());
                }
                statement.bindLong(3, entity.getPermissionMap());
                statement.bindLong(4, entity.getPermissionMapGranted());
                statement.bindLong(5, entity.getPermissionMapResolved());
                statement.bindLong(6, entity.getApplicationCharacterMap());
            }
        };
    }

    @Override
    public List<ApplicationAudit> getAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM application_audits", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            final int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            final int appNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appname");
            final int permissionMapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permission_map");
            final int grantedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permission_map_granted");
            final int resolvedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permission_map_resolved");
            final int characterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "application_character_map");
            final List<ApplicationAudit> res = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final ApplicationAudit item = new ApplicationAudit(cursor.getString(packageNameIndex));
                item.setAppName(cursor.getString(appNameIndex));
                item.setPermissionMap(cursor.getInt(permissionMapIndex));
                item.setPermissionMapGranted(cursor.getInt(grantedIndex));
                item.setPermissionMapResolved(cursor.getInt(resolvedIndex));
                item.setApplicationCharacterMap(cursor.getInt(characterIndex));
                res.add(item);
            }
            return res;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertAll(final List<ApplicationAudit> audits) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.insertionAdapter.insert(audits);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByPackageNames(final List<String> packageNames) {
        this.__db.assertNotSuspendingTransaction();
        final StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM application_audits WHERE packageName IN (");
        StringUtil.appendPlaceholders(sql, packageNames.size());
        sql.append(")");
        final SupportSQLiteStatement stmt = this.__db.compileStatement(sql.toString());
        int argIndex = 1;
        for (final String name : packageNames) {
            if (name == null) {
                stmt.bindNull(argIndex);
            } else {
                stmt.bindString(argIndex, name);
            }
            argIndex++;
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
