/*
 * Shared singleton schema listener; its onCreate builds the schema on the given database through
 * ServiceComponent2.createSchema.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCreateCallback implements ServiceComponent2.SqliteSchemaListener
{

	public static final DatabaseCreateCallback INSTANCE = new DatabaseCreateCallback();

	public static ServiceComponent2.SqliteSchemaListener getInstance()
	{
		return INSTANCE;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		ServiceComponent2.createSchema(db);
	}
}
