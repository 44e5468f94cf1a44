/*
 * Database handle contract that mirrors the AndroidX SupportSQLite operations. It covers
 * transactions, statement compilation, reads through raw SQL or query objects, row updates and
 * metadata such as path and attached databases. As a Closeable, the holder is responsible for
 * closing it.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.annotation.RequiresApi;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {
    void beginTransaction();

    SupportSQLiteStatement compileStatement(String sql);

    void endTransaction();

    void execSqlWithArgs(String sql, Object[] bindArgs) throws SQLException;

    void execute(String sql) throws SQLException;

    List<Pair<String, String>> getAttachedDatabases();

    String getPath();

    boolean isOpen();

    boolean isReadOnly();

    Cursor query(SupportSQLiteQuery query);

    /**
     * Requires API 16 because CancellationSignal became available at that level.
     */
    @RequiresApi(api = 16)
    Cursor queryWithSignal(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    Cursor rawQuery(String query);

    void setTransactionSuccessful();

    /**
     * Takes the table, a conflict algorithm, the new values and a where clause whose arguments
     * bind to its placeholders.
     */
    int updateRows(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);
}
