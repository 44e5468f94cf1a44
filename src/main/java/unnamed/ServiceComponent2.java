package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Opens the local event store's SQLite database and keeps its schema at the version it is built
 * with: a new database runs every schema step, an older one the steps it lacks, and a newer one is
 * dropped and built again.
 */
public final class ServiceComponent2 extends SQLiteOpenHelper {
    public static final String DB_NAME = "com.google.android.datatransport.events";

    /** Schema version the store is built with: one per step in {@link #STEPS}. */
    public static final int VERSION = 2;

    /** One schema step, run on the database inside the helper's create/upgrade transaction. */
    public interface SqliteSchemaListener {
        void onCreate(SQLiteDatabase db);
    }

    /** Step i brings the schema from version i to version i + 1. */
    private static final List<SqliteSchemaListener> STEPS = Arrays.asList(
            DatabaseSchemaCallback.getInstance(),
            UpdateDatabaseCallback.getInstance());

    private final int schemaVersion;

    public ServiceComponent2(Context context, int schemaVersion) {
        super(context, DB_NAME, null, schemaVersion);
        this.schemaVersion = schemaVersion;
    }

    /** Version 1: the events, their metadata and the transport contexts they belong to. */
    public static void createSchema(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL,FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL,FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX events_backend_id on events(context_id)");
        db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority on transport_contexts(backend_name, priority)");
    }

    /** Version 2: a context is told apart by its extras too, not only by backend and priority. */
    public static void applySchema(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        db.execSQL("DROP INDEX contexts_backend_priority");
    }

    /** Deleting a context or an event deletes what hangs on it (the tables cascade). */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        upgrade(db, 0, schemaVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE events");
        db.execSQL("DROP TABLE event_metadata");
        db.execSQL("DROP TABLE transport_contexts");
        upgrade(db, 0, newVersion);
    }

    private static void upgrade(SQLiteDatabase db, int fromVersion, int toVersion) {
        if (toVersion > STEPS.size()) {
            throw new IllegalArgumentException("Migration from " + fromVersion + " to " + toVersion
                    + " was requested, but only " + STEPS.size() + " schema steps are known");
        }
        for (int version = fromVersion; version < toVersion; version++) {
            STEPS.get(version).onCreate(db);
        }
    }
}
