package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * Adapts an SQLiteStatement to SqlStatement2.
 */
public class SqliteStatementWrapper extends StatementBase implements SqlStatement2 {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement sqLiteStatement) {
        super(sqLiteStatement);
        statement = sqLiteStatement;
    }

    @Override
    public long insert() {
        // Returns the new row ID, or -1 if no row was inserted.
        return statement.executeInsert();
    }

    @Override
    public int update() {
        // Returns the number of rows affected.
        return statement.executeUpdateDelete();
    }
}
