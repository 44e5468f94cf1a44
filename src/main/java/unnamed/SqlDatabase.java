package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {
    void beginTransaction();

    SqlStatement2 compileStatement(String str);

    void endTransaction();

    void execSqlWithArgs(String str, Object[] objArr) throws SQLException;

    void execute(String str) throws SQLException;

    List<Pair<String, String>> getAttachedDatabases();

    String getPath();

    boolean isOpen();

    boolean isReadOnly();

    Cursor query(SqlQuery query);

    @RequiresApi(api = 16)
    Cursor queryWithSignal(SqlQuery query, CancellationSignal cancellationSignal);

    Cursor rawQuery(String str);

    void setTransactionSuccessful();

    int updateRows(String str, int i, ContentValues contentValues, String str2, Object[] objArr);
}
